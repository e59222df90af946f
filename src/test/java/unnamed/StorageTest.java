/*
 * Tests persistence by feeding hand-built server packets straight to the packet handlers and then
 * reading the stores, the pending-request counters and the loaded tables. deliver turns a Body
 * into a PacketBuffer and hands it to a PacketListener on the game thread. loginOk and
 * deliverResources build the login and resource replies, and level and units build the level
 * replies. Most tests first delete all stores so the counts they check start from nothing, and
 * offline closes the network before each test. The last tests cover the saved preferences, the
 * player settings screen and fonts with no glyph data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import main.GameMidlet;

import org.junit.Before;
import org.junit.Test;

/** What the game keeps in the record stores, the player settings screen and the placeholder fonts. */
public class StorageTest extends EmulatorBase {

    /** A packet of the given type whose payload the writer fills. */
    private interface Body {
        /**
         * Lets each test write the payload with a lambda or an anonymous class. Exceptions from
         * the stream pass straight out to the test.
         */
        void write(DataOutputStream out) throws Exception;
    }

    /** Hands the handler the packet on the game thread, as the link does. */
    private static void deliver(final PacketListener to, int type, Body body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        // The type is narrowed to a byte, so the negative login type -2 and the types up to 127
        // used here keep their values.
        final PacketBuffer packet = new PacketBuffer((byte) type, bytes.toByteArray());
        onGameThread(() -> to.handle(packet));
    }

    /** The server's login OK with one image (id 5) at the given version and every table at the given version. */
    private static void loginOk(final int imageVersion, final int tableVersion) throws Exception {
        deliver(PacketRouter.getInstance(), -2, new Body() {
            public void write(DataOutputStream o) throws Exception {
                // A success flag and an int come first. Then the byte 1 goes with the single image
                // record that follows: id 5 and its version.
                o.writeBoolean(true);
                o.writeInt(1);
                o.writeByte(1);
                o.writeShort(5);
                o.writeShort(imageVersion);
                // Five table versions follow. The tests compare them with the five table replies,
                // types 71 to 75, in deliverResources.
                for (int i = 0; i < 5; i++) {
                    o.writeInt(tableVersion);
                }
            }
        });
    }

    /** The server's answers to the resource requests: the image and five tables (one labelled entry, the others empty). */
    private static void deliverResources(final int imageVersion) throws Exception {
        // Type 70 carries the image: id 5, its version, then three body bytes.
        deliver(PacketRouter.getInstance(), 70, new Body() {
            public void write(DataOutputStream o) throws Exception {
                o.writeShort(5);
                o.writeShort(imageVersion);
                o.write(new byte[] {1, 2, 3});
            }
        });
        // Only type 72 carries an entry. The others send a count of 0, and that empty reply still
        // clears their request: pendingOps drops to 0 afterwards.
        for (int type = 71; type <= 75; type++) {
            final boolean entries = type == 72;
            deliver(PacketRouter.getInstance(), type, new Body() {
                public void write(DataOutputStream o) throws Exception {
                    o.writeShort(entries ? 1 : 0);
                    if (entries) {
                        // Every field around the name is a fixed filler. The test only reads the
                        // name back through getEntryDef(0).
                        o.writeShort(0);
                        o.writeInt(0);
                        o.writeShort(0);
                        o.writeShort(-2);
                        o.writeUTF("sign");
                        o.writeByte(0);
                        o.writeShort(0);
                    }
                }
            });
        }
    }

    /** No server answers here: the tests deliver the answers themselves. */
    @Before
    public void offline() {
        // Drops any connection an earlier test left open. A new connection would then go to port
        // 1, not to a test server.
        NetworkManager.close();
        System.setProperty("server.port", "1");
    }

    private static int storeCount() throws Exception {
        String[] names = RecordStore.listRecordStores();
        // listRecordStores returns null, not an empty array, when no store exists, so null counts
        // as 0.
        return names == null ? 0 : names.length;
    }

    @Test
    public void resourceSyncKeepsWhatItGotAndAsksOnlyForStaleParts() throws Exception {
        RecordSaveStore.deleteAllStores();
        loginOk(1, 1);
        // With empty stores the image and all five tables are stale: 1 + 5 = 6 requests.
        assertEquals(6, RecordSaveStore.pendingOps);
        deliverResources(1);
        // Each of the six replies clears one request.
        assertEquals(0, RecordSaveStore.pendingOps);
        assertEquals("sign", RecordSaveStore.getEntryDef((short) 0).name);
        // The same versions again: nothing is asked, and the entry still loads, now from the
        // stored copy.
        loginOk(1, 1);
        assertEquals(0, RecordSaveStore.pendingOps);
        assertEquals("sign", RecordSaveStore.getEntryDef((short) 0).name);
        // Only the image version moved, so there is exactly one request.
        loginOk(2, 1);
        assertEquals(1, RecordSaveStore.pendingOps);
        // pendingOps is recounted on each login, not added to. The earlier 1 does not carry over,
        // and the stored image at version 1 matches, so only the five tables count.
        loginOk(1, 2);
        assertEquals(5, RecordSaveStore.pendingOps);
    }

    /** Tables of more than 127 entries and an entry table with gaps in its indices load, and are kept. */
    @Test
    public void bigTablesAndEntryIndexGapsLoadAndAreKept() throws Exception {
        RecordSaveStore.deleteAllStores();
        loginOk(1, 1);
        PacketRouter sm = PacketRouter.getInstance();
        deliver(sm, 70, o -> { o.writeShort(5); o.writeShort(1); o.write(new byte[] {1, 2, 3}); });
        deliver(sm, 71, o -> o.writeShort(0));
        deliver(sm, 73, o -> o.writeShort(0));
        // 128 entries of 18 bytes each, one more than a signed byte can count.
        deliver(sm, 74, o -> { o.writeShort(128); o.write(new byte[128 * 18]); });
        deliver(sm, 75, o -> { o.writeShort(128); o.write(new byte[128 * 7]); });
        // One entry at index 2, leaving indices 0 and 1 empty. Its remaining fields are zero bytes
        // and the -2.
        deliver(sm, 72, o -> { o.writeShort(1); o.writeShort(2); o.write(new byte[6]); o.writeShort(-2); o.write(new byte[5]); });
        // All 128 entries of a table reached itemDefs, so the count was not cut at 127.
        assertEquals(128, RecordSaveStore.itemDefs.size());
        loginOk(1, 1);
        // Nothing is asked again, so the big tables and the table with gaps were stored and read
        // back from the stores.
        assertEquals(0, RecordSaveStore.pendingOps);
    }

    @Test
    public void savedDataIsKeptAndAskedAgainWhenItsVersionChangesOrItsRecordIsBroken() throws Exception {
        RecordSaveStore.deleteAllStores();
        // A fresh listener, so no level state from an earlier test takes part.
        LevelDataListener.instance = new LevelDataListener();
        level(1);
        // A level with hash 1 and nothing stored asks for three parts. Types 100, 101 and 102
        // below answer them.
        assertEquals(3, LevelData.pending);
        deliver(LevelDataListener.instance, 100, new Body() {
            public void write(DataOutputStream o) throws Exception {
                // The first short is the image's place in the level's list and the second its id.
                // (0, 7) answers the single image of level(1); the later test sends (1, 8) for a
                // second image.
                o.writeShort(0);
                o.writeShort(7);
            }
        });
        deliver(LevelDataListener.instance, 101, new Body() {
            public void write(DataOutputStream o) throws Exception {
                o.writeShort(0);
            }
        });
        deliver(LevelDataListener.instance, 102, new Body() {
            public void write(DataOutputStream o) throws Exception {
                // Twelve zero bytes. The record repaired later is given the same 12-byte length.
                o.write(new byte[12]);
            }
        });
        assertEquals(0, LevelData.pending);
        level(1);
        // The same hash with everything stored asks for nothing.
        assertEquals(0, LevelData.pending);
        level(2);
        // A changed hash asks for one part, not all three.
        assertEquals(1, LevelData.pending);
        // A one-byte record here is too short to be read, so the next level(1) asks for that part
        // again.
        Geometry.saveRecord(StringDecoder.decode("", 43), new byte[] {1});
        level(1);
        assertEquals(1, LevelData.pending);
        // The part is still unanswered, and asking twice does not add a second request.
        level(1);
        assertEquals(1, LevelData.pending);
        // Writing 12 bytes back repairs the first record. Breaking a second record still gives one
        // request.
        Geometry.saveRecord(StringDecoder.decode("", 43), new byte[12]);
        Geometry.saveRecord(StringDecoder.decode("", 82), new byte[] {1});
        level(1);
        assertEquals(1, LevelData.pending);
        Geometry.saveRecord(StringDecoder.decode("", 82), new byte[2]);
        // Breaking this third record makes the level ask for all three parts again.
        Geometry.saveRecord(StringDecoder.decode("", 18), new byte[] {1});
        level(1);
        assertEquals(3, LevelData.pending);

        loginOk(1, 1);
        deliverResources(1);
        // A one-byte record breaks one stored resource. The next login with unchanged versions
        // asks for exactly that one.
        Geometry.saveRecord(StringDecoder.decode("", 95), new byte[] {1});
        loginOk(1, 1);
        assertEquals(1, RecordSaveStore.pendingOps);
    }

    private static void level(final int hash) throws Exception {
        level(hash, 1);
    }

    /** The level's answer to 51: images with ids 7, 8, ..., version 1 and the hash. */
    private static void level(final int hash, final int images) throws Exception {
        deliver(LevelDataListener.instance, 51, new Body() {
            public void write(DataOutputStream o) throws Exception {
                // With images = 2 the listed ids are 7 and 8, then come the int 1 and the hash.
                o.writeByte(images);
                for (int i = 0; i < images; i++) {
                    o.writeShort(7 + i);
                }
                o.writeInt(1);
                o.writeInt(hash);
            }
        });
    }

    /** The answer to the unit request: no units, one region (id 3) of the given name. */
    private static void units(final String region) throws Exception {
        // Nine zero bytes precede the region count. Seven zero bytes after the name end the reply.
        deliver(LevelDataListener.instance, 102, o -> { o.write(new byte[9]); o.writeShort(1); o.writeShort(3); o.writeUTF(region); o.write(new byte[7]); });
    }

    @Test
    public void levelImagesFollowTheServersCountAndUnitsSentAgainReplaceTheOldOnes() throws Exception {
        RecordSaveStore.deleteAllStores();
        LevelDataListener.instance = new LevelDataListener();
        level(1, 1);
        deliver(LevelDataListener.instance, 100, o -> { o.writeShort(0); o.writeShort(7); });
        deliver(LevelDataListener.instance, 101, o -> o.writeShort(0));
        units("a");
        // One image, its data and the units arrived, so nothing is pending.
        assertEquals(0, LevelData.pending);
        level(1, 2);
        // The server now lists two images. Only the new id 8 is missing, so there is one request.
        assertEquals(1, LevelData.pending);
        // Type 100 with (1, 8) fills the second place in the image list.
        deliver(LevelDataListener.instance, 100, o -> { o.writeShort(1); o.writeShort(8); });
        level(1, 2);
        assertEquals(0, LevelData.pending);
        level(1, 1);
        // Going back to one image asks for nothing, since id 7 is still stored.
        assertEquals(0, LevelData.pending);
        units("b");
        // The second unit reply replaced region 3's name instead of keeping "a".
        assertEquals("b", LevelData.findRegion((short) 3).name);
    }

    @Test
    public void rememberedAccountSurvivesRestartUntilLogOutOrDeleteData() throws Exception {
        RecordSaveStore.deleteAllStores();
        LoginScreen screen = LoginScreen.getInstance();
        screen.nameField.setText("ann");
        screen.passwordField.setText("pw");
        // A successful login with these fields filled is what stores the account.
        loginOk(1, 1);
        // Two restarts each refill the cleared name field, so reading the account at one start
        // does not consume it.
        for (int start = 0; start < 2; start++) {
            screen.nameField.setText("");
            new GameMidlet();
            assertEquals("ann", LoginScreen.getInstance().nameField.getText());
        }

        // After command 55 a restart leaves the name field empty.
        LoginScreen.getInstance().commandSelected(55);
        LoginScreen.getInstance().nameField.setText("");
        new GameMidlet();
        assertEquals("", LoginScreen.getInstance().nameField.getText());

        // A new login stores data again, so the store count checked below starts above zero.
        loginOk(1, 1);
        LoginScreen.getInstance().handleCommand(9, 0);
        // Command 9 leaves no record store at all.
        assertEquals(0, storeCount());
    }

    @Test
    public void startWipesTheStoresWithoutTheFormatMarker() throws Exception {
        RecordSaveStore.deleteAllStores();
        // A store that holds only this string has no format marker. Creating the MIDlet must
        // delete it.
        Geometry.saveString("e-kept", "1");
        new GameMidlet();
        assertNull(Geometry.loadString("e-kept"));
    }

    @Test
    public void prefsKeepVersionAndConfigText() {
        GameMidlet.appVersion = 7;
        GameMidlet.configText = "cfg";
        RecordSaveStore.savePrefs();
        // Both values are overwritten in memory, so the asserts pass only if loadPrefs read them
        // back from the store.
        GameMidlet.appVersion = -1;
        GameMidlet.configText = null;
        RecordSaveStore.loadPrefs();
        assertEquals(7, GameMidlet.appVersion);
        assertEquals("cfg", GameMidlet.configText);
    }

    @Test
    public void playerSettingsScreenSwitchesAChoiceAndGoesBack() throws Exception {
        // Waits for start-up to finish and closes any popup so the keys reach the settings screen.
        waitFrames(5);
        MainCanvas.closePopup();
        LoginScreen login = LoginScreen.getInstance();
        MainCanvas.currentScreen = login;
        // Command 5 makes PlayerData the current screen.
        login.handleCommand(5, 0);
        PlayerData data = PlayerData.getInstance();
        assertSame(data, MainCanvas.currentScreen);
        byte before = data.options[1];
        press(-2);
        press(-5);
        waitFrames(3);
        // Down moves to the second option and fire flips it between 0 and 1, so the new value is 1
        // - before.
        assertEquals(1 - before, data.options[1]);
        // The right soft key goes back to the login screen.
        press(-7);
        waitFrames(3);
        assertSame(login, MainCanvas.currentScreen);
    }

    @Test
    public void fontsWithoutDataMeasureAndDrawBlank() {
        TextRenderer[] fonts = {MainCanvas.textFont, MainCanvas.titleFont, MainCanvas.infoFont, MainCanvas.labelFont,
            MainCanvas.buttonFont, MainCanvas.smallFont, MainCanvas.captionFont, MainCanvas.hintFont};
        Image image = Image.createImage(40, 20);
        int[] rgb = new int[40 * 20];
        for (int i = 0; i < fonts.length; i++) {
            // Fonts without glyph data still report a positive width for "ab" and a positive
            // character height.
            assertTrue(fonts[i].measureString("ab") > 0 && fonts[i].getCharHeight() > 0);
            fonts[i].drawString(image.getGraphics(), "ab", 0, 0, 0);
        }
        // A new mutable image is all white. Every pixel still 0xFFFFFFFF therefore means none of
        // the eight drawString calls painted anything.
        image.getRGB(rgb, 0, 40, 0, 0, 40, 20);
        for (int i = 0; i < rgb.length; i++) {
            assertEquals(0xFFFFFFFF, rgb[i]);
        }
    }
}
