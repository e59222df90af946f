/*
 * Drives SoundPlayer.showMenu through MainCanvas.messageBox and checks what each choice leaves
 * behind. pick opens the menu, moves the cursor down row times and confirms with fire. The tests
 * then read the player's state field and PlayerData's stored value.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The sound menu SoundPlayer.showMenu opens, and what each of its choices leaves behind. */
public class SoundPlayerTest extends EmulatorBase {

    /**
     * Asserts that the menu really opened before any key is sent. A state that skips the menu
     * would fail here instead of swallowing the keys.
     */
    static void pick(SoundPlayer p, int row) throws Exception {
        p.showMenu("t", (byte) 1);
        assertSame(MainCanvas.messageBox, MainCanvas.popup);
        for (int i = 0; i < row; i++) {
            press(-2);
            waitFrames(2);
        }
        press(-5);
        waitFrames(3);
        assertNull(MainCanvas.popup);
    }

    @Test
    public void menuChoicesSetWhetherLaterRequestsAsk() throws Exception {
        SoundPlayer p = new SoundPlayer();
        PlayerData.getInstance().setValue(3);
        pick(p, 3);
        // Row 3 leaves state at -1, and the menu still opens on the next call.
        assertEquals(-1, p.state);
        pick(p, 1);
        assertEquals(0, PlayerData.getInstance().value);
        pick(p, 0);
        assertEquals(1, p.state);
        // After row 0 set state to 1, showMenu answers without opening the popup.
        p.showMenu("t", (byte) 1);
        assertNull(MainCanvas.popup);
        // Setting -1 by hand opens the menu again, which pick needs for its first assert.
        p.state = -1;
        pick(p, 2);
        assertEquals(0, p.state);
        p.showMenu("t", (byte) 1);
        assertNull(MainCanvas.popup);
    }

    @Test
    public void skippedMenuDividesStoredValueAndStarts() {
        SoundPlayer p = new SoundPlayer();
        PlayerData.getInstance().setValue(40);
        WorldScreen.skipSoundMenu = true;
        // With skipSoundMenu set, no popup opens and the stored 40 becomes 4. The flag is cleared
        // at once so later tests see the menu.
        p.showMenu("t", (byte) 1);
        WorldScreen.skipSoundMenu = false;
        assertNull(MainCanvas.popup);
        assertEquals(4, PlayerData.getInstance().value);
    }
}
