/*
 * Checks measureString and wrapLinesArray against widths worked out by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The fonts' data is not shipped: a font is a blank placeholder with one glyph width (6, space 3). */
public class BitmapFontTest extends EmulatorBase {

    @Test
    public void wrapKeepsWordsWholeAndALastSingleCharacter() {
        BitmapFont font = new BitmapFont(0);
        // 'a', a space and 'b' give 6 + 3 + 6 = 15.
        assertEquals(6 + 3 + 6, font.measureString("a b"));
        // At width 6 the 12-wide word 'ab' is not split, and the last 'c' gets a line of its own.
        assertArrayEquals(new String[] {"ab", "c"}, font.wrapLinesArray("ab c", 6));
        // At width 12 'ab' fits exactly, but 'ab cd' would need 27, so 'cd' starts the second
        // line.
        assertArrayEquals(new String[] {"ab", "cd"}, font.wrapLinesArray("ab cd", 12));
    }
}
