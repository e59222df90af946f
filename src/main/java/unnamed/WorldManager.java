/*
 * Turns the server's world messages into changes on the shared World. loadRoom sets the map, puts
 * the local player at the centre of its start tile, points the camera at it and shows WorldScreen.
 * The other methods find a character by id and set its path, its state or its removal, doing
 * nothing for an unknown id.
 */
package unnamed;

import main.GameMidlet;

/**
 * Applies the server's world messages (82-91) to MainCanvas.world.
 */
public final class WorldManager {
    private static WorldManager instance;

    public static WorldManager getInstance() {
        if (instance == null) {
            instance = new WorldManager();
        }
        return instance;
    }

    // the room: one row of tile codes per block; the local player starts on tile (startX, startY)
    public final void loadRoom(int roomId, short startX, short startY, byte[][] rows) {
        World.setMap(roomId, rows);
        Character player = GameMidlet.player;
        // Centre of a tile: with a tileSize of 16, start tile (2, 3) gives (2*16+8, 3*16+8) = (40,
        // 56).
        player.setPosition(startX * World.tileSize + World.tileSize / 2, startY * World.tileSize + World.tileSize / 2);
        Camera.getInstance().setTarget(player);
        WorldScreen.getInstance().show();
    }

    public final void setStage(int stage) {
        MainCanvas.world.enterLevel(stage);
    }

    // walks a character to a cell packed as (row << 8) + column
    public final void moveTo(int id, short cell) {
        Character c = World.findCharacter(id);
        if (c != null) {
            // The pixel size of a cell here is tileSize times UiScreen.scale.
            int size = World.tileSize * UiScreen.scale;
            // The low byte is the column and the higher bits the row: cell 515 (0x0203) with a
            // size of 16 gives column 3, row 2, so (56, 40).
            c.destination = new PathStep((cell & 255) * size + size / 2, (cell >> 8) * size + size / 2);
            c.active = true;
            c.walkToDestination();
        }
    }

    public final void removeCharacter(int id) {
        Character c = World.findCharacter(id);
        // The local player is never removed, even when the server names its id.
        if (c != null && c != GameMidlet.player) {
            c.removeFromMap();
        }
    }

    public final void applyCharacterState(int id, byte state, byte direction, int value, short extra) {
        Character c = World.findCharacter(id);
        if (c != null) {
            c.facing = direction;
            c.setState(state);
            c.setValue(value);
        }
    }

    public final void showFailure(boolean ok, String message) {
        // Only failures show a notice; a successful reply shows nothing.
        if (!ok) {
            MainCanvas.showNotice(message);
        }
    }

    public static void setCharacterState(int id, byte state) {
        Character c = World.findCharacter(id);
        if (c != null) {
            c.setState(state);
        }
    }
}
