/*
 * Each entry draws text, an image or a stored entry image, checked in that order by which one was
 * given. update moves the entry up one unit per call and removes it from MainCanvas.drawables on
 * the 31st call. Positions are in unscaled units and are multiplied by UiScreen.scale when
 * painted.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A short-lived sprite, image or text drawn in the world (MainCanvas.drawables): it rises and goes after a second. */
public final class SpriteEntry {
    private int x, y, id, style, ticks;
    private Image image;
    private String text;

    public SpriteEntry(int x, int y, int id, int unused, Image image, int flags, int frameId, int unused2) {
        this.x = x;
        this.y = y;
        this.id = id;
        this.image = image;
    }

    public SpriteEntry(int x, int y, String text, int unused, int style, int flags) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.style = style;
    }

    public final void update() {
        y--;
        // ticks passes 30 on the 31st update, so the entry has risen 31 units when it is removed.
        if (++ticks > 30) {
            MainCanvas.drawables.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        int px = x * UiScreen.scale, py = y * UiScreen.scale;
        if (text != null) {
            (style == 0 ? MainCanvas.smallFont : MainCanvas.captionFont).drawString(g, text, px, py, 2);
        } else if (image != null) {
            g.drawImage(image, px, py, Graphics.BOTTOM | Graphics.HCENTER);
        } else {
            // With neither text nor image, id selects the stored image, anchored at its bottom
            // centre like a plain image.
            RecordSaveStore.drawEntryImage(g, id, px, py, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
