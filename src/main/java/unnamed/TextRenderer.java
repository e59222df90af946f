/*
 * The font contract used across the screens: draw with an anchor code, measure a width, wrap text
 * into an array of lines, and give the character height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A font that measures, wraps and draws text (BitmapFont).
 */
public interface TextRenderer {
    void drawString(Graphics g, String text, int x, int y, int anchor);

    int measureString(String text);

    String[] wrapLinesArray(String text, int maxWidth);

    int getCharHeight();
}
