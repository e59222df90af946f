/*
 * Opens GameController.showOptions lists and picks rows by key, tap, drag and fling while
 * PacketSender's sends are recorded. Each pick shows up in sent as '93 kind row', so a test can
 * read which list answered and which row. Tap points start from a 200 by 190 box centred on the
 * screen. y adds 70 + 10 to reach the first row and 15 more to reach its middle, and each row
 * below adds 30.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.GameMidlet;

/** The NPC dialog list, opened by GameController.showOptions, in the running game. */
public class ListDialogTest extends EmulatorBase {
    /**
     * Shared with ItemGridScreenTest; every capture empties it.
     */
    static final Vector sent = new Vector();

    /** Records what a DataWriter singleton sends instead of putting it on the link. */
    static void capture(DataWriter w) throws Exception {
        // sender is a private field of DataWriter, replaced by reflection on the given singleton.
        Field f = DataWriter.class.getDeclaredField("sender");
        f.setAccessible(true);
        f.set(w, new PacketListener() {
            public void handle(PacketBuffer p) {
                // The type comes first, then each byte as a signed decimal, so type 93 with bytes
                // 3 and 1 reads '93 3 1'.
                StringBuffer b = new StringBuffer().append(p.type);
                byte[] d = p.getBytes();
                for (int i = 0; i < d.length; i++) {
                    b.append(' ').append(d[i]);
                }
                sent.addElement(b.toString());
            }
        });
        sent.removeAllElements();
    }

    /** A pointer event ('p'ress, 'd'rag, 'r'elease) between two frames: the loop drops unread pointer flags at each frame's end. */
    static void touch(char kind, int x, int y) throws Exception {
        // One frame and 20 ms more, so that each event falls in a frame of its own.
        waitFrames(1);
        Thread.sleep(20);
        if (kind == 'p') {
            MainCanvas.instance.pointerPressed(x, y);
        } else if (kind == 'd') {
            MainCanvas.instance.pointerDragged(x, y);
        } else {
            MainCanvas.instance.pointerReleased(x, y);
        }
    }

    static void paint() {
        // Paints the open overlay once onto an off-screen image.
        MainCanvas.overlay.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
    }

    @Test
    public void showOptionsOpensDialogAndKeysPickARow() throws Exception {
        capture(PacketSender.getInstance());
        // Kind 3 with rows a, b and c for the local player's id; the flags are true for rows 0 and
        // 2.
        new GameController().showOptions(GameMidlet.player.id, (byte) 3, new String[] {"a", "b", "c"}, "t", "m", new boolean[] {true, false, true});
        assertSame(ListDialog.getInstance(), MainCanvas.overlay);
        paint();
        press(-2);
        waitFrames(3);
        // Down moved to row 1; the left soft key then confirms it and closes the dialog.
        press(-6);
        waitFrames(3);
        assertNull(MainCanvas.overlay);
        assertEquals("93 3 1", sent.lastElement());
    }

    /** Opens ten disabled rows, moves up to the last one (the list scrolls to its end) and closes. */
    static void leaveOnLastRow(GameController c) throws Exception {
        // split("") gives one row per digit, ten in all, and new boolean[10] makes every flag
        // false.
        c.showOptions(GameMidlet.player.id, (byte) 4, "0123456789".split(""), "t", "m", new boolean[10]);
        press(-1);
        waitFrames(3);
        press(-7);
        waitFrames(3);
        assertNull(MainCanvas.overlay);
    }

    /** open() starts a new list on its first row and at its top, wherever the last list was left. */
    @Test
    public void reopenedDialogStartsOnFirstRowAtTop() throws Exception {
        capture(PacketSender.getInstance());
        GameController c = new GameController();
        leaveOnLastRow(c);
        c.showOptions(GameMidlet.player.id, (byte) 5, new String[] {"x"}, "t", "m", new boolean[1]);
        // The one-row list confirms row 0, even though the last list was left on row 9.
        press(-6);
        waitFrames(3);
        assertEquals("93 5 0", sent.lastElement());
        leaveOnLastRow(c);
        c.showOptions(GameMidlet.player.id, (byte) 6, "0123456789".split(""), "t", "m", new boolean[10]);
        // The top row's middle; had the list kept its old scroll, this place would hold a later
        // row.
        int x = (MainCanvas.screenWidth - 200) / 2 + 68 + 60, y = (MainCanvas.screenHeight - 190) / 2 + 70 + 10 + 15;
        touch('p', x, y);
        touch('r', x, y);
        // Eight frames give the delayed confirm time to happen.
        waitFrames(8);
        assertEquals("93 6 0", sent.lastElement());
    }

    /** A short tap on a row selects it and confirms it a few frames later. */
    @Test
    public void tapOnRowConfirmsThatRow() throws Exception {
        capture(PacketSender.getInstance());
        new GameController().showOptions(GameMidlet.player.id, (byte) 6, new String[] {"a", "b", "c"}, "t", "m", new boolean[] {false, false, false});
        // 2 * 30 lands on the third row, 'c'.
        int x = (MainCanvas.screenWidth - 200) / 2 + 68 + 60, y = (MainCanvas.screenHeight - 190) / 2 + 70 + 10 + 2 * 30 + 15;
        touch('p', x, y);
        touch('r', x, y);
        waitFrames(8);
        assertNull(MainCanvas.overlay);
        assertEquals("93 6 2", sent.lastElement());
    }

    /** Dragging the list up two rows scrolls it: a tap at the top row's place then picks row 2. */
    @Test
    public void dragScrollsTheList() throws Exception {
        capture(PacketSender.getInstance());
        new GameController().showOptions(GameMidlet.player.id, (byte) 7, new String[] {"a", "b", "c", "d", "e", "f"}, "t", "m", new boolean[6]);
        int x = (MainCanvas.screenWidth - 200) / 2 + 68 + 60, y = (MainCanvas.screenHeight - 190) / 2 + 70 + 10 + 15;
        // Presses at row 2's place, then drags up 60 pixels in 10-pixel steps, one step per frame.
        touch('p', x, y + 60);
        for (int d = 10; d <= 60; d += 10) {
            touch('d', x, y + 60 - d);
        }
        // Lets the list settle before the release.
        waitFrames(12);
        touch('r', x, y);
        waitFrames(3);
        // Ending a drag confirms no row.
        assertTrue(sent.isEmpty());
        touch('p', x, y);
        touch('r', x, y);
        waitFrames(8);
        // With the list moved up two rows, the top place now shows row 2.
        assertEquals("93 7 2", sent.lastElement());
    }

    /** A fast swipe flings the list to its end: a tap at the top row's place then picks row 7 of 10. */
    @Test
    public void swipeFlingsToTheEnd() throws Exception {
        int x = swipe((byte) 8), y = (MainCanvas.screenHeight - 190) / 2 + 70 + 10 + 15;
        // Sixty frames let the fling run to its end.
        waitFrames(60);
        touch('p', x, y);
        touch('r', x, y);
        waitFrames(8);
        // Row 7 of the ten now sits in the top place.
        assertEquals("93 8 7", sent.lastElement());
    }

    /** A tap while a fling still moves the list only stops it: no row is confirmed. */
    @Test
    public void tapDuringAFlingOnlyStopsIt() throws Exception {
        int x = swipe((byte) 9), y = (MainCanvas.screenHeight - 190) / 2 + 70 + 10 + 15;
        // The tap comes right after the swipe, while the list is still moving.
        touch('p', x, y);
        touch('r', x, y);
        waitFrames(8);
        assertTrue(sent.isEmpty());
        assertSame(ListDialog.getInstance(), MainCanvas.overlay);
        // The right soft key closes the dialog, which is still open, before later tests.
        press(-7);
        waitFrames(3);
    }

    /** Opens a list of ten rows of the kind and swipes it fast from row 3's place to the top row's; returns the x it used. */
    static int swipe(byte kind) throws Exception {
        capture(PacketSender.getInstance());
        new GameController().showOptions(GameMidlet.player.id, kind, "0123456789".split(""), "t", "m", new boolean[10]);
        int x = (MainCanvas.screenWidth - 200) / 2 + 68 + 60, y = (MainCanvas.screenHeight - 190) / 2 + 70 + 10 + 15;
        touch('p', x, y + 60);
        // A drag of 10 pixels, then one of 50.
        touch('d', x, y + 50);
        touch('d', x, y);
        // Sent directly rather than through touch, so the release follows the last drag with no
        // frame between them, making the move fast.
        MainCanvas.instance.pointerReleased(x, y);
        return x;
    }
}
