/*
 * Builds a score panel from fixed data and checks it opens and closes. It fills the shared
 * GameState with a name and six copies of the player, then activates a ScoreScreen and paints it
 * once. It presses the left soft key and expects MainCanvas.dialog to hold the panel before the
 * key and to be null three frames after.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.GameMidlet;

/** The result panel shows as MainCanvas.dialog and its OK soft key closes it. */
public class ScoreScreenTest extends EmulatorBase {

    @Test
    public void resultPanelShowsAndClosesOnOk() throws Exception {
        GameState st = GameState.getInstance();
        st.name = "n";
        for (int i = 0; i < 6; i++) {
            st.actors[i] = GameMidlet.player;
        }
        ImageEntry e = new ImageEntry();
        e.image = Image.createImage(10, 50);
        e.imageWidth = 10;
        e.imageHeight = 50;
        // entryById is a private static Hashtable keyed by the sprite id as a string. Putting a 10
        // x 50 image under the player's sprite id lets the paint find an image without loading any
        // resources.
        Field f = RecordSaveStore.class.getDeclaredField("entryById");
        f.setAccessible(true);
        ((Hashtable) f.get(null)).put(String.valueOf(GameMidlet.player.spriteId), e);
        ScoreScreen s = new ScoreScreen();
        s.title = "t";
        s.kind = (byte) GameMidlet.player.kind;
        s.activate();
        assertSame(s, MainCanvas.dialog);
        s.paint(Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics());
        press(-6);
        waitFrames(3);
        assertNull(MainCanvas.dialog);
    }
}
