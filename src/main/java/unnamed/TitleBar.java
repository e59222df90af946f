/*
 * draw paints a full-width strip labelHeight + 6 tall in Palette colour 2, then draws the text at
 * the centre x, 3 pixels down; draw never reads caption.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** The title strip at the top of a screen; caption is the current title. */
public final class TitleBar {
    public static String caption = "";

    public static void draw(Graphics g, String text) {
        g.setColor(Palette.colors[2]);
        g.fillRect(0, 0, MainCanvas.screenWidth, UiScreen.labelHeight + 6);
        MainCanvas.titleFont.drawString(g, text, MainCanvas.centerX, 3, 2);
    }
}
