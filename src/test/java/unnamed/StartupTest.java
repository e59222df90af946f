package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;

/** J1: the MIDlet starts in the emulator, shows the login screen, and its rows take the down key. */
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
        assertEquals(before + 1 >= rows ? 0 : before + 1, row.getByte(screen));
    }
}
