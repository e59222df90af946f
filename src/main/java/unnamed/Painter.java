/*
 * Static UI helpers: two fills that set a colour and then fill a rectangle, and a shared icon
 * sheet of 16 by 16 frames. reset() builds salt from GameMidlet.counter and the settings key as
 * the record name followed by that salt, so it must run again whenever the counter changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

/** Fills for the UI (backgrounds, highlights), the keypad's icon sheet, and the key salt and settings record name made by reset(). */
public final class Painter {
    public static Painter instance;
    public static SpriteSheet icons = new SpriteSheet(Geometry.blankImage(16, 16), 16, 16);
    public static String salt = "", settingsKey = "";

    public static Painter getInstance() {
        return instance == null ? (instance = new Painter()) : instance;
    }

    public static void reset() {
        salt = String.valueOf(GameMidlet.counter);
        settingsKey = new StringBuffer(Geometry.recordName).append(salt).toString();
    }

    public static void fillBackground(int x, int y, int w, int h, int color, Graphics g) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    public static void fillHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(Palette.colors[4]);
        g.fillRect(x, y, w, h);
    }
}
