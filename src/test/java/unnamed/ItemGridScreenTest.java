/*
 * Drives ItemGridScreen through keys, taps and the text prompt while ItemGridRequests' sends are
 * recorded in ListDialogTest.sent. Each send is recorded as a string: the packet type, then its
 * bytes. show builds a grid at level 2 whose items are numbered 10, 11 and so on. The expected
 * strings can be traced from that: a sent item number is 10 plus the cell index.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The item shop grid in the running game. */
public class ItemGridScreenTest extends EmulatorBase {

    static ItemGridScreen show(int count) throws Exception {
        Vector items = new Vector();
        for (int i = 0; i < count; i++) {
            ItemData d = new ItemData();
            d.number = (byte) (10 + i);
            d.label = "i" + i;
            items.addElement(d);
        }
        // Clears any overlay, dialog or popup an earlier test left, so the grid gets the keys.
        MainCanvas.overlay = null;
        MainCanvas.dialog = null;
        MainCanvas.closePopup();
        ItemGridScreen s = ItemGridScreen.getInstance();
        s.currentLevel = 2;
        s.setItems(items);
        s.onShow();
        s.updateScroll();
        // Steps frame by frame until transitionPhase is back at -1.
        while (MainCanvas.transitionPhase != -1) {
            waitFrames(1);
        }
        // Paints once onto an off-screen image the size of the screen.
        s.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
        return s;
    }

    /** Puts text in the open prompt's field (its multi-tap key maps are hidden strings, so keys can't spell it). */
    static void type(String text) throws Exception {
        // field is private in TextPrompt, so it is reached by reflection.
        Field f = TextPrompt.class.getDeclaredField("field");
        f.setAccessible(true);
        ((TextEditor) f.get(MainCanvas.prompt)).setText(text);
    }

    @Test
    public void gridTakesKeysSelectsAndCloses() throws Exception {
        ListDialogTest.capture(ItemGridRequests.getInstance());
        ItemGridScreen s = show(3);
        assertSame(s, MainCanvas.currentScreen);
        press(-4);
        waitFrames(3);
        // One press of -4 moves the selection from cell 0 to cell 1.
        assertEquals(1, s.selectedIndex);
        press(-5);
        waitFrames(3);
        // Type 111, level 2, item number 11 for cell 1, then two zero bytes.
        assertEquals("111 2 11 0 0", ListDialogTest.sent.lastElement());
        MainCanvas.closePopup();
        press(-7);
        waitFrames(3);
        // The right soft key sends type 114 with no body and turns the scroll off.
        assertEquals("114", ListDialogTest.sent.lastElement());
        assertFalse(MainCanvas.scroll.enabled);
        MainCanvas.closePopup();
    }

    @Test
    public void openShopSubmitsTypedNumber() throws Exception {
        ListDialogTest.capture(ItemGridRequests.getInstance());
        ItemGridScreen s = show(2);
        s.itemType = 3;
        s.openShop();
        assertSame(MainCanvas.prompt, MainCanvas.dialog);
        type("42");
        press(-6);
        waitFrames(3);
        // Type 110, level 2, itemType 3, then 42 in the last of four bytes.
        assertEquals("110 2 3 0 0 0 42", ListDialogTest.sent.lastElement());
    }

    /** A held cell asks to confirm and sends the typed text; a cell over the limit offers only to leave. */
    @Test
    public void heldCellConfirmsAndCellOverLimitLeaves() throws Exception {
        ListDialogTest.capture(ItemGridRequests.getInstance());
        ItemGridScreen s = show(2);
        ((ItemData) s.items.elementAt(0)).held = true;
        press(-5);
        waitFrames(3);
        assertSame(MainCanvas.prompt, MainCanvas.dialog);
        type("ab");
        press(-6);
        waitFrames(3);
        // Item number 10 for cell 0, then the text as a two-byte length (0 2) followed by the
        // character codes 97 98.
        assertEquals("111 2 10 0 2 97 98", ListDialogTest.sent.lastElement());
        MainCanvas.closePopup();
        WorldController.limitEnabled = true;
        ((ItemData) s.items.elementAt(0)).price = main.GameMidlet.player.values[3] + 1;
        press(-5);
        waitFrames(3);
        // Cleared straight after the frames have run, so other tests see the default.
        WorldController.limitEnabled = false;
        // Fire on the over-limit cell sent nothing new.
        assertEquals("111 2 10 0 2 97 98", ListDialogTest.sent.lastElement());
        press(-6);
        waitFrames(3);
        // The only offered row leaves, sending 114.
        assertEquals("114", ListDialogTest.sent.lastElement());
        MainCanvas.closePopup();
    }

    /** The left soft key's popup (a row is picked with the left soft key): its second row asks for a purchase code and sends it for the selected cell. */
    @Test
    public void popupPurchaseSendsCode() throws Exception {
        ListDialogTest.capture(ItemGridRequests.getInstance());
        show(2);
        press(-6);
        waitFrames(3);
        assertSame(ScrollList.getInstance(), MainCanvas.overlay);
        // Down moves to the popup's second row.
        press(-2);
        waitFrames(3);
        press(-6);
        waitFrames(3);
        assertSame(MainCanvas.prompt, MainCanvas.dialog);
        type("c1");
        press(-6);
        waitFrames(3);
        // Cell 0 (number 10), with 'c1' as length 0 2 and codes 99 49.
        assertEquals("111 2 10 0 2 99 49", ListDialogTest.sent.lastElement());
        MainCanvas.closePopup();
    }

    static void tap(int x, int y) throws Exception {
        // The press and the release land in separate frames through ListDialogTest.touch.
        ListDialogTest.touch('p', x, y);
        ListDialogTest.touch('r', x, y);
        waitFrames(3);
    }

    /** A tap selects a cell; a tap on the selected cell takes it, as the centre soft key does. */
    @Test
    public void tapSelectsThenTapAgainTakesCell() throws Exception {
        ListDialogTest.capture(ItemGridRequests.getInstance());
        ItemGridScreen s = show(2);
        // The first tap at (130, 50) only selects cell 1; nothing is sent until it is tapped
        // again.
        tap(130, 50);
        assertEquals(1, s.selectedIndex);
        assertTrue(ListDialogTest.sent.isEmpty());
        tap(130, 50);
        assertEquals("111 2 11 0 0", ListDialogTest.sent.lastElement());
        MainCanvas.closePopup();
    }
}
