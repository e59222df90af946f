/*
 * Checks three input paths of MainCanvas in the started game: a down key on the login screen, the
 * select command of an LCDUI List, and a run of pointer press, drag and release events. Private
 * fields are read by reflection. Calls that change game state go through onGameThread, so they run
 * on the thread that runs the game loop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** The MIDlet starts in the emulator, shows the login screen, and its rows take the down key. */
public class StartupTest extends EmulatorBase {

    @Test
    public void startsOnLoginScreenAndDownKeyMovesItsRow() throws Exception {
        LoginScreen screen = LoginScreen.instance;
        assertSame(screen, MainCanvas.currentScreen);
        Field row = LoginScreen.class.getDeclaredField("selectedRow");
        Field labels = LoginScreen.class.getDeclaredField("menuLabels");
        row.setAccessible(true);
        labels.setAccessible(true);
        int rows = ((String[]) labels.get(screen)).length;
        int before = row.getByte(screen);
        press(-2);
        waitFrames(3);
        // The expected row wraps. From the last of rows it goes back to 0, otherwise it is one
        // more; with three labels, row 2 becomes 0 and row 0 becomes 1.
        assertEquals(before + 1 >= rows ? 0 : before + 1, row.getByte(screen));
    }

    /** The list's select command reads the list's choice: a choice past the first goes quiet and shows the battle screen. */
    @Test
    public void listSelectCommandTakesTheListsChoice() throws Exception {
        final javax.microedition.lcdui.List list = new javax.microedition.lcdui.List("t", Choice.IMPLICIT, new String[] {"a", "b"}, null);
        Screen shown = MainCanvas.currentScreen;
        try {
            // The first pass keeps the list's starting selection, index 0, and quiet mode stays
            // off.
            onGameThread(() -> MainCanvas.instance.commandAction(List.SELECT_COMMAND, list));
            assertFalse(BattleScreen.quietMode);
            // Selecting index 1, past the first choice, is what switches on quiet mode and the
            // battle screen.
            list.setSelectedIndex(1, true);
            onGameThread(() -> MainCanvas.instance.commandAction(List.SELECT_COMMAND, list));
            assertTrue(BattleScreen.quietMode);
            assertSame(BattleScreen.instance, MainCanvas.currentScreen);
        } finally {
            // The statics the command changed are put back so later tests start from the screen
            // they expect.
            BattleScreen.quietMode = false;
            BattleScreen.active = false;
            MainCanvas.currentScreen = shown;
        }
    }

    /** A new touch starts a new drag: the points of the drags before it are let go. */
    @Test
    public void newTouchLetsGoOfTheLastDragsPoints() throws Exception {
        Field points = MainCanvas.class.getDeclaredField("dragPoints");
        points.setAccessible(true);
        // Both touches run in one game-thread call, each as a press, two drags and a release at
        // fixed points.
        onGameThread(() -> {
            for (int touch = 0; touch < 2; touch++) {
                MainCanvas.instance.pointerPressed(1, 1);
                MainCanvas.instance.pointerDragged(2, 1);
                MainCanvas.instance.pointerDragged(3, 1);
                MainCanvas.instance.pointerReleased(3, 1);
            }
        });
        // Two touches of two drags each would give 4 if nothing were let go. The count of 2 shows
        // the second press dropped the first touch's points.
        assertEquals(2, ((Vector) points.get(null)).size());
    }
}
