/*
 * Runs the world screen against a stub game server started as a separate Java process whose log
 * shows which packets reached it. Before each test, enterRoom sends the room map (type 91) and the
 * player's own unit (51) straight to the packet router, so every test starts with the player in
 * the 12 x 10 ROOM. Helpers send more server packets (other units, paths, leaving), place the
 * player on a tile, hold keys for a number of frames, tap tiles and read back the last packet the
 * game queued. Tiles are 24 pixels square and characters stand on tile centres, so tile (tx, ty)
 * is the pixel (tx * 24 + 12, ty * 24 + 12).
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The world room from the server's packets, walking with keys and taps, the camera. */
public class WorldTest extends EmulatorBase {
    /**
     * enterRoom sets this as the player's id before sending unit(ME, "me") for it.
     */
    static final int ME = 7;
    // 12 x 10: walls 100 round the edge and down column 5 (rows 2-6), a seat 79 at (3,1), a bed 67 at (8,1)
    static final String[] ROOM = {"wwwwwwwwwwww", "w..s....b..w", "w....w.....w", "w....w.....w", "w....w.....w",
        "w....w.....w", "w....w.....w", "w..........w", "w..........w", "wwwwwwwwwwww"};

    /**
     * A DataOutputStream over its own byte buffer, so a packet body can be written and then taken
     * out as one array.
     */
    static final class Out extends DataOutputStream {
        Out() { super(new ByteArrayOutputStream()); }
        byte[] bytes() { return ((ByteArrayOutputStream) out).toByteArray(); }
    }

    /** Hands the game a packet from the server, on the game thread as the link does. */
    static void receive(int type, Out o) throws Exception {
        // Calls the router's listener directly. The packet skips the network but is still handled
        // on the game thread.
        onGameThread(() -> PacketRouter.getInstance().listener.handle(new PacketBuffer((byte) type, o.bytes())));
    }

    static void unit(int id, String name) throws Exception {
        Out o = new Out();
        // Only the id and the name vary between units. Every field after the name is the same
        // filler for all of them.
        o.writeInt(id); o.writeUTF(name); o.writeByte(0); o.writeShort(100); o.writeShort(10);
        o.writeByte(-1); o.writeByte(0); o.writeShort(-1); o.writeShort(-1);
        receive(51, o);
    }

    /** The server walks a character to a cell (84), packed as (row << 8) + column. */
    static void path(int id, int cell) throws Exception {
        Out o = new Out();
        // The cell (7 << 8) + 9 = 1801 stands for row 7, column 9.
        o.writeInt(id); o.writeShort(cell);
        receive(84, o);
    }

    /** The server says a character left the room (85). */
    static void leave(int id) throws Exception {
        Out o = new Out();
        o.writeInt(id);
        receive(85, o);
    }

    /** A tap on a tile's centre, between two frames: the loop drops unread pointer flags at each frame's end. */
    static void tap(int tx, int ty) throws InterruptedException {
        // The frame wait and the 20 ms pause place the tap just after a frame boundary. The tile
        // centre becomes a screen point by taking away the camera offset: tile (8, 3) with the
        // camera at 0 is (204, 84).
        waitFrames(1);
        Thread.sleep(20);
        MainCanvas.pointerX = tx * 24 + 12 - Camera.getInstance().x;
        MainCanvas.pointerY = ty * 24 + 12 - Camera.getInstance().y;
        MainCanvas.pointerReleased = true;
    }

    static DataInputStream lastSent(DataWriter w, int type) {
        // Checks the type of the packet left in the writer's stream, then reads its body from the
        // first byte.
        assertEquals(type, w.stream.type);
        return new DataInputStream(new java.io.ByteArrayInputStream(w.stream.getBytes()));
    }

    static Character me() { return GameMidlet.player; }

    static void at(int tx, int ty) throws InterruptedException {
        // Motion is reset before the jump to the tile centre, and two frames pass before the test
        // goes on.
        me().resetMotion();
        me().setPosition(tx * 24 + 12, ty * 24 + 12);
        waitFrames(2);
    }

    static void hold(int key, int frames) throws InterruptedException {
        // The key stays down for the given number of frames. Two more frames let the game handle
        // the release.
        MainCanvas.instance.keyPressed(key);
        waitFrames(frames);
        MainCanvas.instance.keyReleased(key);
        waitFrames(2);
    }

    static Process server;
    static final StringBuffer log = new StringBuffer();

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the stub from source with the java launcher of this JVM. Its first output line
        // ends in ':' and the port, which becomes server.port.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "0").redirectErrorStream(true).start();
        final BufferedReader r = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = r.readLine();
        System.setProperty("server.host", "127.0.0.1");
        System.setProperty("server.port", first.substring(first.lastIndexOf(':') + 1));
        // A background thread copies the rest of the server output into log, so awaitLogged can
        // search it while the tests run. An IOException just ends the copying.
        new Thread() {
            public void run() {
                try {
                    for (String l; (l = r.readLine()) != null;) {
                        log.append(l).append('\n');
                    }
                } catch (IOException e) {
                }
            }
        }.start();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    static void awaitLogged(String line) throws InterruptedException {
        // Polls up to 300 times, 20 ms apart, about 6 seconds in all, then fails with the whole
        // log in the message.
        for (int i = 0; i < 300 && log.indexOf(line) < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(line + " not in " + log, log.indexOf(line) >= 0);
    }

    @Before
    public void enterRoom() throws Exception {
        // Any popup or dialog left by an earlier test is closed so keys reach the world screen.
        MainCanvas.closePopup();
        MainCanvas.clearDialog();
        me().id = ME;
        ServerMessageHandler.activate();
        Out o = new Out();
        // The header ends with the row count, and each row is a short of 12 followed by one tile
        // byte per column.
        o.writeInt(1); o.writeShort(2); o.writeShort(5); o.writeByte(ROOM.length);
        for (int r = 0; r < ROOM.length; r++) {
            o.writeShort(12);
            for (int c = 0; c < 12; c++) {
                char t = ROOM[r].charAt(c);
                o.writeByte(t == 'w' ? 100 : t == 's' ? 79 : t == 'b' ? 67 : 0);
            }
        }
        receive(91, o);
        unit(ME, "me");
        waitFrames(2);
    }

    @Test
    public void j7j10_roomPlayersFromServerShownAndCameraFollows() throws Exception {
        assertSame(WorldScreen.getInstance(), MainCanvas.currentScreen);
        assertEquals(12, World.mapWidth);
        assertEquals("me", me().name);
        // The player starts on column 2: x = 2 * 24 + 12 = 60.
        assertEquals(2 * 24 + 12, me().x);
        unit(9, "bob");
        Character bob = World.findCharacter(9);
        assertTrue(World.characters.contains(bob));
        PacketBuffer sent = PacketSender.getInstance().stream;
        // Bob is sent to row 7, column 9. Sixty frames let him reach (228, 180).
        path(9, (7 << 8) + 9);
        waitFrames(60);
        assertEquals(9 * 24 + 12, bob.x);
        assertEquals(7 * 24 + 12, bob.y);
        assertSame(sent, PacketSender.getInstance().stream); // bob's steps are not sent as ours
        Image shot = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
        WorldScreen.getInstance().paint(shot.getGraphics());
        int[] px = new int[1];
        // The point 30 pixels above the player's position, in screen coordinates. Only its RGB
        // bits are compared; the alpha byte is masked off.
        int sx = me().x - Camera.getInstance().x, sy = me().y - 30 - Camera.getInstance().y;
        shot.getRGB(px, 0, 1, sx, sy, 1, 1);
        assertEquals(0x806040, px[0] & 0xFFFFFF);
        // At (10, 8), next to the bottom-right corner, the camera stops at its largest offsets,
        // rangeX and rangeY.
        at(10, 8);
        waitFrames(15);
        assertEquals(Camera.getInstance().rangeX, Camera.getInstance().x);
        assertEquals(Camera.getInstance().rangeY, Camera.getInstance().y);
        leave(9);
        // A leave packet removes bob from the character list.
        assertNull(World.findCharacter(9));
    }

    @Test
    public void j8_keysWalkUntilWallAndSendPosition() throws Exception {
        // Row 5, column 2, between the edge wall and the column-5 wall.
        at(2, 5);
        hold(-3, 30);
        assertEquals(32, me().x); // the look-ahead of 12 meets the wall at 24
        // The stub server logs the position packet 54 it received with the new x.
        awaitLogged("recv 54 position x=32 y=132 dir=2");
        assertEquals(0, Camera.getInstance().x); // followed, but not past the map's left edge
        hold(-4, 40);
        assertEquals(112, me().x); // the look-ahead of 10 meets the wall at 120
        awaitLogged("recv 54 position x=112 y=132 dir=0");
        hold(-1, 5);
        // Up moves the player above the starting y of 5 * 24 + 12 = 132.
        assertTrue(me().y < 132);
        awaitLogged("recv 54 position x=112 y=" + me().y + " dir=0"); // releasing up sends the new y
    }

    /** Bob walks a path (84) onto the bed, then off it: we stay as we stood, then as we sat, and send nothing. */
    @Test
    public void anotherPlayersPathMovesOnlyThatPlayer() throws Exception {
        at(6, 3);
        unit(9, "bob");
        Character bob = World.findCharacter(9);
        // The first pass sends bob onto the bed at (8, 1) while the player stands at (6, 3). The
        // second sends him to (9, 7) after the player sat on the seat.
        for (int cell : new int[] {(1 << 8) + 8, (7 << 8) + 9}) {
            if (cell != (1 << 8) + 8) {
                at(3, 3);
                hold(-1, 20);
                assertEquals(2, me().state);
            }
            int x = me().x, y = me().y, state = me().state;
            PacketBuffer sent = PacketSender.getInstance().stream;
            path(9, cell);
            // Waits while bob's action is -5, the value the tap-walk loop also waits on, for at
            // most 150 frames.
            for (int i = 0; i < 150 && bob.action == -5; i++) {
                waitFrames(1);
            }
            // cell & 255 is the column, so bob ends on column 8, then column 9.
            assertEquals(cell & 255, bob.x / 24);
            assertEquals(state, me().state);
            assertEquals(x, me().x);
            assertEquals(y, me().y);
            // The same stream object means nothing was queued for sending while bob walked.
            assertSame(sent, PacketSender.getInstance().stream);
        }
        leave(9);
    }

    @Test
    public void tapInOwnTileStaysAndJoiningPlayerStandsAtItsCellCentre() throws Exception {
        at(2, 3);
        // A tap on the tile the player stands on leaves it on that tile's centre.
        tap(2, 3);
        waitFrames(10);
        assertEquals(2 * 24 + 12, me().x);
        assertEquals(3 * 24 + 12, me().y);
        unit(9, "bob");
        path(9, (3 << 8) + 2);
        waitFrames(10);
        Character bob = World.findCharacter(9);
        // Bob, joining and sent to (2, 3), stands exactly on the centre (60, 84).
        assertEquals(2 * 24 + 12, bob.x);
        assertEquals(3 * 24 + 12, bob.y);
        leave(9);
    }

    @Test
    public void j8_upIntoSeatSitsDownIntoBedLiesFireJumps() throws Exception {
        at(3, 3);
        // Walking up from (3, 3) reaches the seat at (3, 1). The state becomes 2, x stays on
        // column 3, and packet 60 carries 2.
        hold(-1, 20);
        assertEquals(2, me().state);
        assertEquals(3 * 24 + 12, me().x);
        assertEquals(1, me().y / 24);
        assertEquals(2, lastSent(PacketSender.getInstance(), 60).readByte());
        // Left while seated leaves x unchanged.
        hold(-3, 10);
        assertEquals(3 * 24 + 12, me().x);
        hold(-2, 4);
        // Down stands the player up: the state is 0 or 1 once bit 0 is masked off.
        assertEquals(0, me().state & ~1);
        at(8, 3);
        hold(-1, 20);
        // Up into the bed gives state 4, which packet 60 also carries.
        assertEquals(4, me().state);
        assertEquals(4, lastSent(PacketSender.getInstance(), 60).readByte());
        // Fire from the bed gives state 10 with a negative jumpY and sends 10.
        MainCanvas.instance.keyPressed(-5);
        MainCanvas.instance.keyReleased(-5);
        waitFrames(3);
        assertEquals(10, me().state);
        assertTrue(me().jumpY < 0);
        assertEquals(10, lastSent(PacketSender.getInstance(), 60).readByte());
    }

    @Test
    public void j9_tapWalksRoundTheWallByPath() throws Exception {
        at(2, 3);
        // The straight line from (2, 3) to (8, 3) crosses the column-5 wall, which spans rows 2 to
        // 6. The path must go round through row 1 or 7.
        tap(8, 3);
        boolean crossedWall = false;
        // Runs at least 2 frames, then while action is -5 for up to 150, checking every position
        // against blocking tiles.
        for (int i = 0; i < 150 && me().action == -5 || i < 2; i++) {
            waitFrames(1);
            crossedWall |= World.isBlocking(World.tileAt(me().x, me().y));
        }
        assertFalse(crossedWall);
        assertEquals(8, me().x / 24);
        assertEquals(3, me().y / 24);
        // The last packet 54 carries the player's final x.
        assertEquals(me().x, lastSent(PacketSender.getInstance(), 54).readShort());
    }

    @Test
    public void pathNeedsAFreeGoalAndAWayAndEndsSeatedOnASeat() throws Exception {
        at(2, 3);
        me().destination = new PathStep(5 * 24 + 12, 3 * 24 + 12); // a wall
        me().walkToDestination();
        // A wall goal starts no walk, so action stays 0.
        assertEquals(0, me().action);
        for (int i = 0; i < 4; i++) {
            // Four passes wall in the four neighbours of (8, 8). i % 2 picks columns 7 and 9 on
            // row 8, and i / 2 picks rows 7 and 9 on column 8; the index is row * 12 + column.
            World.tiles[8 * 12 + 7 + i % 2 * 2] = 100;
            World.tiles[(7 + i / 2 * 2) * 12 + 8] = 100;
        }
        me().destination = new PathStep(8 * 24 + 12, 8 * 24 + 12); // floor walled in on all sides
        me().walkToDestination();
        // With no way to the goal, pathStep stays 0 and the player stays on column 2.
        assertEquals(0, me().pathStep);
        waitFrames(3);
        assertEquals(0, me().action);
        assertEquals(2 * 24 + 12, me().x);
        me().destination = new PathStep(3 * 24 + 12, 1 * 24 + 12); // the seat
        me().walkToDestination();
        // A walk to the seat ends seated (state 2) on column 3, waited for up to 100 frames.
        for (int i = 0; i < 100 && me().state != 2; i++) {
            waitFrames(1);
        }
        assertEquals(2, me().state);
        assertEquals(3 * 24 + 12, me().x);
    }

    @Test
    public void j25_panelActionsReachTheirSendsAndEffects() throws Exception {
        ItemPanel cm = ItemPanel.getInstance();
        Unit unit = new Unit();
        unit.id = 42;
        unit.effectType = 3;
        Icon task = new Icon();
        task.sub = 4;
        // A task icon of sub 4 for unit 42 with id 5 sends packet 106 holding 5, 42 and 5, and
        // makes the unit ItemPanel.activeUnit.
        onGameThread(() -> new TaskAction(cm, task, (short) 5, unit).perform());
        assertSame(unit, ItemPanel.activeUnit);
        DataInputStream d = lastSent(PacketWriter.getInstance(), 106);
        assertEquals(5, d.readInt());
        assertEquals(42, d.readInt());
        assertEquals(5, d.readShort());
        Item item = new Item();
        item.id = 11;
        Icon attack = new Icon();
        attack.type = 6;
        // The attack icon is stored under item id 11 and the item placed in a slot. That gives
        // CheckAttackAction an item 11 to send.
        ItemPanel.icons.put(new Integer(11), attack);
        ItemPanel.slotItems.addElement(item);
        GameObject target = new GameObject();
        target.id = 9;
        onGameThread(() -> new CheckAttackAction(cm, target).perform());
        d = lastSent(PacketWriter.getInstance(), 106);
        // Packet 106 carries the selected id, target 9 and item 11, and the panel id becomes 10.
        assertEquals(ItemPanel.selectedId, d.readInt());
        assertEquals(9, d.readInt());
        assertEquals(11, d.readShort());
        assertEquals(10, cm.panelId);
        onGameThread(() -> new RemoveItemAction(cm, 4).perform());
        // Removing slot 4 sends packet 107 with 4.
        assertEquals(4, lastSent(PacketWriter.getInstance(), 107).readShort());
        MainCanvas.clearDialog();
        Profile board = Profile.getInstance();
        new SpawnEffectAction(board, unit, "x").perform();
        Effect e = (Effect) MapManager.getInstance().effects.lastElement();
        // The spawned effect sits at the board's tile x in pixels and takes the unit's effectType,
        // 3.
        assertEquals(Profile.getTileX(board) * 24, e.x);
        assertEquals(3, e.type);
        // Empties the shared slot list so later tests do not see item 11.
        ItemPanel.slotItems.removeAllElements();
    }

    @Test
    public void leavingCharacterDropsEveryEmptySlotItem() throws Exception {
        AnimSprite[] saved = RecordSaveStore.entries;
        // Three entries stand in for the sprite table: the first two with unit -1, the third with
        // unit 10.
        RecordSaveStore.entries = new AnimSprite[3];
        for (int i = 0; i < 3; i++) {
            RecordSaveStore.entries[i] = new SpriteSequence();
            RecordSaveStore.entries[i].unit = (byte) (i < 2 ? -1 : 10);
        }
        try {
            Character c = new Character();
            c.id = 12;
            for (int i = 0; i < 3; i++) {
                // The items get ids 0, 1 and 2, one for each of the three entries.
                c.addItem(new ItemInfo((short) i));
            }
            World.characters.addElement(c);
            leave(12);
            assertNull(World.findCharacter(12));
            // After the leave, one of the three items remains and dropped reads 1.
            assertEquals(1, c.inventory.size());
            assertEquals(1, c.dropped);
        } finally {
            // The real entry table comes back even when an assert fails.
            RecordSaveStore.entries = saved;
        }
    }
}
