/*
 * Holds one placed icon's position, size, ids, label, prices and times, and draws it through
 * LevelData's image cache, keyed by its kind.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Icon {
    public int x;
    public int y;
    public int w;
    public int h;
    // the id of the icon's image
    public byte kind;
    public byte sub;
    public byte type;
    public String label;
    public boolean flagged;
    public int price;
    public int altPrice;
    public int timeMajor;
    public int timeMinor;

    public final void draw(Graphics g, int x, int y, int transform, int anchor) {
        // Draws only when the cache entry for kind has lastUsed other than -1; the first call for
        // a kind creates that entry and requests its image.
        LevelData.drawImage(g, this.kind, x, y, anchor);
    }
}
