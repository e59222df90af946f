/*
 * Pairs a loaded image with its size and the time it was last used, so a cache can tell loaded
 * entries from pending ones.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class CacheEntry {
    public Image image;
    public int width;
    public int height;
    // seconds of the last use; -1 until the image has arrived
    public int lastUsed = -1;
}
