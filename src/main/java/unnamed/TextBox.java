/*
 * The constructor wraps the text once, to the width less 8 pixels. paint sizes the box from the
 * line count, then draws the box, a pointer triangle and the lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A framed text box; an instance is a speech bubble (style 1 loops its message) drawn above its speaker. */
public final class TextBox {
    private String[] lines;
    private int width;
    public byte style;

    public TextBox(int width, String text, byte style) {
        this.width = width;
        this.style = style;
        lines = MainCanvas.labelFont.wrapLinesArray(text, width - 8);
    }

    /** Draws the bubble with its bottom centre at x, y. */
    public final void paint(Graphics g, int x, int y) {
        // The box is lines times lineHeight plus 8 tall and ends 6 pixels above y, leaving room
        // for the triangle down to y: 2 lines of 12 give h 32 and a top at y - 38.
        int h = lines.length * UiScreen.lineHeight + 8;
        drawBox(g, x - width / 2, y - h - 6, width, h, 0xFFFFFF, 0, style);
        g.setColor(0xFFFFFF);
        g.fillTriangle(x - 4, y - 7, x + 4, y - 7, x, y);
        for (int i = 0; i < lines.length; i++) {
            MainCanvas.labelFont.drawString(g, lines[i], x, y - h - 2 + i * UiScreen.lineHeight, 2);
        }
    }

    public static void drawBox(Graphics g, int x, int y, int w, int h, int fill, int border, byte style) {
        g.setColor(fill);
        // The corners are rounded by 8. The border uses w - 1 and h - 1 because drawRoundRect
        // covers one pixel more than its width and height.
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(border);
        g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
    }
}
