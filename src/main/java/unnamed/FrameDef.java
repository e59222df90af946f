/*
 * One frame's source rectangle inside a cached image. paint looks the image up by imageId on every
 * call and copies the rectangle scaled by UiScreen.scale with no transform, e.g. srcX 10 at scale
 * 2 reads from x 20.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FrameDef {
    public short frameId;
    public short imageId;
    public short srcX;
    public short srcY;
    public byte width;
    public byte height;

    public final void paint(Graphics g, int x, int y, int anchor) {
        g.drawRegion(RecordSaveStore.getEntry(this.imageId).image, this.srcX * UiScreen.scale, this.srcY * UiScreen.scale, this.width * UiScreen.scale, this.height * UiScreen.scale, 0, x, y, anchor);
    }
}
