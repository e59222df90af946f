/*
 * Wraps one image and a tile size. drawTile is drawFrame with anchor 0, which drawFrame turns into
 * top-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** An image cut into equal tiles, numbered left to right, top to bottom. */
public final class SpriteSheet {
    public Image image;
    public int tileWidth, tileHeight;

    public SpriteSheet(Image image, int tileWidth, int tileHeight) {
        this.image = image;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /** Draws tile frame at x, y with a MIDP sprite transform and anchor; a tile past the image (blank placeholder art) draws nothing. */
    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        // The column count comes from the image width and is at least 1: a 64 pixel wide image
        // with 16 pixel tiles has 4 columns, so frame 5 is cut from (16, 16).
        int columns = Math.max(1, image.getWidth() / tileWidth);
        int tx = frame % columns * tileWidth, ty = frame / columns * tileHeight;
        // Negative frames and tiles cut off by the image edge are skipped rather than passed on,
        // because drawRegion throws for a region outside the image.
        if (frame >= 0 && tx + tileWidth <= image.getWidth() && ty + tileHeight <= image.getHeight()) {
            g.drawRegion(image, tx, ty, tileWidth, tileHeight, transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
        }
    }

    public final void drawTile(int frame, int x, int y, int transform, Graphics g) {
        drawFrame(frame, x, y, transform, 0, g);
    }
}
