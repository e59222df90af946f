/*
 * Keeps the room as a flat row-major array of tile codes, plus static lists of characters,
 * followers and markers. setMap builds the map from byte rows, copies it into baseTiles, empties
 * the character and follower lists and limits the camera range; enterLevel then centres the player
 * and makes the camera follow them. tileAt and the predicates classify tile codes for movement,
 * and any point off the map reads as a wall. update steps the player, then the other characters,
 * then the camera. Both paint methods draw under a camera translation that they undo before
 * returning.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * The world: the room's tile map, the characters in it and its markers. MainCanvas.world is the
 * instance; the map and the lists are static.
 */
public final class World {
    /**
     * World units per tile; drawing multiplies this by UiScreen.scale.
     */
    public static final int tileSize = 24;
    /**
     * Row-major: index = row * mapWidth + column.
     */
    public static short[] tiles;
    // the tiles as loaded, before characters sit on them
    public static short[] baseTiles;
    public static short mapWidth;
    public static short mapHeight;
    // the level shown; -1 when none
    public static int sceneId = -1;
    public static int serverState = -1;
    public static int walkDirection = -1;
    public static Character focused;
    public static Actor cameraTarget;
    public static Image shadowImage = Geometry.blankImage(16, 6);
    public static Image markerImage = Geometry.blankImage(16, 16);
    /**
     * Characters other than the player. The player is kept apart and handled first by
     * findCharacter, update and paintBackground.
     */
    public static Vector characters = new Vector();
    public static Vector followers = new Vector();
    public static Vector markers = new Vector();
    // the screen's size, sent with a status change
    public static short viewWidth;
    public static short viewHeight;
    public static int cellWidth = tileSize;
    public static int dialogIndex = -1;
    public static int pendingFlag = -1;
    public static int screenCode;
    public static int targetIndex = -1;
    public static Actor pendingUnit;

    /**
     * Captures the screen size at creation. All three Character sheets share one blank 16 by 16
     * sheet.
     */
    public World() {
        viewWidth = (short)MainCanvas.screenWidth;
        viewHeight = (short)MainCanvas.screenHeight;
        Character.iconSheet = Character.effectSheet = Character.uiSheet = new SpriteSheet(Geometry.blankImage(16, 16), 16, 16);
    }

    // a blank room: the level's map is not shipped
    public final void load(int level) {
        // Every level loads a 24 by 24 all-zero map, which isPassable reads as floor everywhere.
        setMap(level, new byte[24][24]);
    }

    public final void enterLevel(int level) {
        this.load(level);
        // The player is placed at the map centre in world units; a 24-tile map gives 288, 288.
        GameMidlet.player.setPosition(mapWidth * tileSize / 2, mapHeight * tileSize / 2);
        Camera.getInstance().setTarget(GameMidlet.player);
    }

    // rows of tile codes, one byte per column
    public static void setMap(int level, byte[][] rows) {
        // All rows are read with rows[0].length columns. An empty array gives a 0 by 0 map.
        sceneId = level;
        mapHeight = (short)rows.length;
        mapWidth = (short)(rows.length > 0 ? rows[0].length : 0);
        tiles = new short[mapWidth * mapHeight];
        for (int r = 0; r < mapHeight; ++r) {
            for (int c = 0; c < mapWidth; ++c) {
                // & 255 reads each byte as unsigned, so codes run from 0 to 255 and byte -1
                // becomes 255.
                tiles[r * mapWidth + c] = (short)(rows[r][c] & 255);
            }
        }
        // baseTiles is a separate array, so later writes to tiles leave it as loaded.
        baseTiles = new short[tiles.length];
        System.arraycopy(tiles, 0, baseTiles, 0, tiles.length);
        characters.removeAllElements();
        followers.removeAllElements();
        GameMidlet.player.allocatePathBuffers();
        cameraTarget = GameMidlet.player;
        Camera camera = Camera.getInstance();
        // The camera range is the scaled map size minus the screen, with a floor of 0. For
        // example, 24 tiles at scale 1 on a 240-wide screen gives 576 - 240 = 336.
        camera.rangeX = Math.max(0, mapWidth * tileSize * UiScreen.scale - MainCanvas.screenWidth);
        camera.rangeY = Math.max(0, mapHeight * tileSize * UiScreen.scale - MainCanvas.screenHeight);
    }

    // tile index of a point, or -1 outside the map
    public static int tileIndex(int x, int y) {
        // Coordinates are unscaled world units, and the far edge itself lies outside the map.
        if (x < 0 || y < 0 || x >= mapWidth * tileSize || y >= mapHeight * tileSize) {
            return -1;
        }
        // For example, x 50 and y 30 on a 24-wide map give 1 * 24 + 2 = 26.
        return y / tileSize * mapWidth + x / tileSize;
    }

    // the tile at a point; outside the map reads as a wall
    public static short tileAt(int x, int y) {
        int i = tileIndex(x, y);
        return i == -1 ? WALL : tiles[i];
    }

    // Tile codes: below 50 floor; 54, 79, 81 and 92 seats, 67 a bed and 112 (a free state-14 spot)
    // are used by a character; 90 is such a tile in use; paths also cross 80; anything else is a wall.
    public static final short WALL = 100;

    public static boolean isPassable(short tile) {
        return tile < 50;
    }

    public static boolean isUsable(short tile) {
        return tile == 54 || tile == 67 || tile == 79 || tile == 81 || tile == 92 || tile == 112;
    }

    public static boolean isBlocking(short tile) {
        // Code 54 is usable, 80 can be crossed, and WALL, like any point off the map, blocks.
        return !isPassable(tile) && !isUsable(tile) && tile != 80;
    }

    public final boolean isBlocked(int x, int y) {
        return isBlocking(tileAt(x, y));
    }

    public static Character findCharacter(int id) {
        // The player is checked first, so a listed character with the player's id is never
        // returned. Null means no match.
        if (GameMidlet.player.id == id) {
            return GameMidlet.player;
        }
        for (int i = 0; i < characters.size(); ++i) {
            Character c = (Character)characters.elementAt(i);
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public static void removeCharacter(Character c) {
        characters.removeElement(c);
    }

    public static FollowerMonster findFollower(int ownerId) {
        // Returns the first follower with a matching owner id, or null.
        for (int i = 0; i < followers.size(); ++i) {
            FollowerMonster f = (FollowerMonster)followers.elementAt(i);
            if (f.ownerId == ownerId) {
                return f;
            }
        }
        return null;
    }

    public static void removeFollower(FollowerMonster f) {
        followers.removeElement(f);
    }

    // a character that has walked where it was sent stops being active
    public static void onArrived(Character c) {
        c.active = false;
    }

    // orders drawables from back to front by their y
    public static void sortByY(Vector v) {
        // Insertion sort, which is stable: equal y values keep their order, and a list with one
        // new element costs little.
        for (int i = 1; i < v.size(); ++i) {
            WorldObject d = (WorldObject)v.elementAt(i);
            int j = i;
            while (j > 0 && ((WorldObject)v.elementAt(j - 1)).y > d.y) {
                v.setElementAt(v.elementAt(j - 1), j);
                --j;
            }
            v.setElementAt(d, j);
        }
    }

    // one frame: every character's step, then the camera
    public final void update() {
        // The player steps before the others, and the camera follows only after everyone has
        // moved, so it uses this frame's positions.
        GameMidlet.player.update();
        for (int i = 0; i < characters.size(); ++i) {
            ((Character)characters.elementAt(i)).update();
        }
        Camera.getInstance().follow();
    }

    public final void paintBackground(Graphics g) {
        Camera camera = Camera.getInstance();
        g.translate(-camera.x, -camera.y);
        int size = tileSize * UiScreen.scale;
        for (int i = 0; tiles != null && i < tiles.length; ++i) {
            g.setColor(isPassable(tiles[i]) ? 0x806040 : isBlocking(tiles[i]) ? 0x404040 : 0xA08060);
            // Tile i is drawn at column i % mapWidth and row i / mapWidth, size scaled pixels
            // apart.
            g.fillRect(i % mapWidth * size, i / mapWidth * size, size, size);
        }
        // Sorting a fresh list each frame puts the player among the characters without reordering
        // the characters list itself.
        Vector drawn = new Vector();
        drawn.addElement(GameMidlet.player);
        for (int i = 0; i < characters.size(); ++i) {
            drawn.addElement(characters.elementAt(i));
        }
        sortByY(drawn);
        for (int i = 0; i < drawn.size(); ++i) {
            ((Character)drawn.elementAt(i)).paintSprite(g);
        }
        // Undoing the camera translation gives callers their origin back.
        g.translate(camera.x, camera.y);
    }

    public final void paintOverlay(Graphics g) {
        Camera camera = Camera.getInstance();
        g.translate(-camera.x, -camera.y);
        for (int i = 0; i < markers.size(); ++i) {
            ((MapMarker)markers.elementAt(i)).draw(g);
        }
        Vector effects = MapManager.getInstance().effects;
        for (int i = 0; i < effects.size(); ++i) {
            Effect e = (Effect)effects.elementAt(i);
            // Effect positions are in world units and are scaled before drawing.
            Character.effectSheet.drawFrame(e.type, e.x * UiScreen.scale, e.y * UiScreen.scale, 0, 3, g);
        }
        g.translate(camera.x, camera.y);
    }
}
