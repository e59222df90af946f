/*
 * Checks the overlay widgets that MainCanvas keeps in static slots by opening them from code,
 * sending key or pointer input and waiting frames for the game loop to react. The slots are popup,
 * dialog, overlay, tutorialBox and keypad. clear empties them before each test so a widget left
 * open cannot catch the next test's keys. Private fields of TutorialBox and ScrollList are read
 * through LoginScreenTest's reflection helpers, and touches on the list go through
 * ListDialogTest.touch. Tests that change shared statics put them back in finally blocks.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The tutorial box, notices, confirm dialogs and toasts, and the touch keypad, in the running game. */
public class UiTest extends EmulatorBase {

    @Before
    public void clear() {
        MainCanvas.popup = null;
        MainCanvas.dialog = null;
        MainCanvas.overlay = null;
        MainCanvas.tutorialBox = null;
    }

    @Test
    public void tutorialBoxOpenedByTheLevelScriptTurnsPagesOnTheLeftSoftKey() throws Exception {
        GameScreen game = new GameScreen();
        MainCanvas.currentScreen = game;
        // Clears TutorialBox's static step state so the box starts from its first step.
        TutorialBox.reset();
        MainCanvas.tutorialBox = new TutorialBox();
        MainCanvas.tutorialBox.showLevelText(game);
        MainCanvas.tutorialBox.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
        String[][] pages = (String[][]) LoginScreenTest.get(MainCanvas.tutorialBox, "pages");
        // Each left soft key press moves pageIndex on by one: 0, 1, 2 and so on. The press on the
        // last page closes the box and clears boxActive.
        for (int i = 0; i < pages.length; i++) {
            assertEquals(i, LoginScreenTest.field(TutorialBox.class, "pageIndex").getInt(MainCanvas.tutorialBox));
            press(-6);
            waitFrames(3);
        }
        assertFalse(TutorialBox.boxActive);
        // The slots are reset by hand so the next test finds no box and the login screen current.
        MainCanvas.tutorialBox = null;
        MainCanvas.currentScreen = LoginScreen.getInstance();
    }

    @Test
    public void noticeAndConfirmDialogOpenAndCloseAndAToastScrolls() throws Exception {
        MainCanvas.currentScreen = LoginScreen.getInstance();
        MainCanvas.showNotice("n");
        assertSame(MainCanvas.messageBox, MainCanvas.popup);
        // Fire closes a plain notice.
        press(-5);
        waitFrames(3);
        assertNull(MainCanvas.popup);
        MainCanvas.showWait();
        // Neither fire nor the right soft key closes the wait popup, which is still messageBox
        // three frames later.
        press(-5);
        press(-7);
        waitFrames(3);
        assertSame(MainCanvas.messageBox, MainCanvas.popup);
        // Closed from code, since the keys left it open.
        MainCanvas.closePopup();
        // A one-element array, so the anonymous Action can count its calls.
        final int[] done = {0};
        Action yes = new Action() {
            public void perform() {
                done[0]++;
            }
        };
        MainCanvas.showYesCancel("q", yes);
        // The right soft key cancels: the popup closes and perform never runs.
        press(-7);
        waitFrames(3);
        assertNull(MainCanvas.popup);
        assertEquals(0, done[0]);
        MainCanvas.showYesCancel("q", yes);
        MainCanvas.messageBox.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
        // Fire confirms: the popup closes and perform runs exactly once.
        press(-5);
        waitFrames(3);
        assertNull(MainCanvas.popup);
        assertEquals(1, done[0]);
        MainCanvas.addMessage("t");
        Toast toast = (Toast) MainCanvas.messages.lastElement();
        int x = toast.posX;
        waitFrames(3);
        // A new toast slides left, and its posX has shrunk three frames later.
        assertTrue(toast.posX < x);
    }

    @Test
    public void tappingAFocusedFieldShowsTheTouchKeypadWhoseKeysTypeEvenAtItsEdges() throws Exception {
        LoginScreen s = LoginScreen.getInstance();
        MainCanvas.currentScreen = s;
        new LoginAction(s).perform();
        s.nameField.setText("");
        s.nameField.setFocused(true);
        s.passwordField.setFocused(false);
        // Saved so the finally block can restore whether the canvas reports pointer events.
        boolean pointer = MainCanvas.hasPointerEvents;
        MainCanvas.hasPointerEvents = true;
        MainCanvas.pointerX = s.nameField.left + 2;
        MainCanvas.pointerY = s.nameField.top + 2;
        // A tap two pixels inside the focused field's top-left corner. Press and release are set
        // together, and the loop reads them in the frames that follow.
        MainCanvas.pointerReleased = MainCanvas.pointerPressed = true;
        waitFrames(3);
        TouchKeypad pad = MainCanvas.keypad;
        try {
            assertTrue(pad.expanded);
            // With the slot cleared, the test calls the pad's paint and update itself.
            MainCanvas.keypad = null;
            // The key area starts 4 pixels below the game area and ends at the canvas height.
            int top = MainCanvas.screenHeight + 4, bottom = MainCanvas.instance.getHeight();
            pad.paint(Image.createImage(MainCanvas.screenWidth, bottom).getGraphics());
            MainCanvas.pointerDown = true;
            MainCanvas.pointerX = 50;
            // A press two pixels below the key area's top at x 50 lands on a key. After 25 frames
            // the field holds exactly one character.
            MainCanvas.pointerY = top + 2;
            pad.update();
            waitFrames(25);
            assertEquals(1, s.nameField.getText().length());
            // a tap on the outer bottom-right corner of the key row is no key (it used to index past the row)
            pad.expanded = false;
            MainCanvas.pointerDown = true;
            MainCanvas.pointerX = MainCanvas.screenWidth;
            MainCanvas.pointerY = bottom;
            pad.update();
        } finally {
            // Touch input is switched off and the canvas laid out again, so later tests see the
            // layout they expect.
            PlayerData.touchEnabled = false;
            MainCanvas.hasPointerEvents = pointer;
            MainCanvas.instance.relayout();
            MainCanvas.pointerDown = false;
            LoginScreen.startListShown = true;
        }
    }

    /** On level 9 the first step's text chains the next when it reaches its last page: that one starts on its first page. */
    @Test
    public void tutorialOnLevel9ShowsTheChainedStepFromItsFirstPage() throws Exception {
        int scene = World.sceneId;
        try {
            onGameThread(() -> {
                World.sceneId = 9;
                TutorialBox.reset();
                MainCanvas.tutorialBox = new TutorialBox();
                MainCanvas.tutorialBox.showStepText();
                // On scene 9, one nextPage from the first step's text chains into step 2.
                TutorialBox.nextPage(MainCanvas.tutorialBox);
            });
            assertEquals(2, TutorialBox.stepIndex);
            // The chained step opens on page 0, not on the page the previous text had reached.
            assertEquals(0, LoginScreenTest.field(TutorialBox.class, "pageIndex").getInt(MainCanvas.tutorialBox));
        } finally {
            // The scene and the box slot are restored even when an assert fails.
            World.sceneId = scene;
            MainCanvas.tutorialBox = null;
        }
    }

    /** A popup list of eight wide rows: keys keep the cursor's row in the middle of the list; a drag, then a tap outside closes it. */
    @Test
    public void scrollListCentresTheKeyCursorAndATapOutsideAfterADragClosesIt() throws Exception {
        final ScrollList list = ScrollList.getInstance();
        final Vector rows = new Vector();
        for (int i = 0; i < 8; i++) {
            // Eight labels wider than the screen, so the list has wide rows to scroll.
            rows.addElement(new MenuEntry("a label as wide as the screen, or wider still " + i, 0));
        }
        onGameThread(() -> list.setItems(rows, 2));
        // Ten frames let the list open and lay itself out before the fields are read.
        waitFrames(10);
        int size = LoginScreenTest.field(ScrollList.class, "itemSize").getInt(list);
        int height = LoginScreenTest.field(ScrollList.class, "listHeight").getInt(list);
        for (int i = 0; i < 3; i++) {
            press(-2);
            waitFrames(2);
        }
        // After three downs the cursor row's top, 3 * size - scrollPos, lies (height - size) / 2
        // below the list's top, which centres the row. For example, size 20 and height 100 give
        // 40, so scrollPos is 60 - 40 = 20.
        assertEquals((height - size) / 2, 3 * size - LoginScreenTest.field(ScrollList.class, "scrollPos").getInt(list));
        int x = LoginScreenTest.field(ScrollList.class, "listX").getInt(list) + 10;
        int y = LoginScreenTest.field(ScrollList.class, "listY").getInt(list) + 10;
        // A press, a drag 30 pixels down and a release inside the list make a drag, not a tap, so
        // the list stays open.
        ListDialogTest.touch('p', x, y);
        ListDialogTest.touch('d', x, y + 30);
        ListDialogTest.touch('r', x, y + 40);
        waitFrames(2);
        assertSame(list, MainCanvas.overlay);
        // This tap is 30 pixels above the list's top, outside it, and closes the list.
        ListDialogTest.touch('p', x, y - 40);
        ListDialogTest.touch('r', x, y - 40);
        waitFrames(3);
        assertNull(MainCanvas.overlay);
    }
}
