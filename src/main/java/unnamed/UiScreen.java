/*
 * A base screen that adds static layout metrics and a logo image, a per-instance selection index
 * and an empty onEnter hook for subclasses.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Base of the game's screens; holds the shared UI metrics, set by MainCanvas and LayoutManager.recalc().
 */
public class UiScreen extends Screen {
    public static int version, gap, fontHeight, padding, rowHeight, border, digitHeight, textOffset, titleOffset, lastIndex, toggleSize;
    public static Image logoImage;
    public static byte labelHeight, messageBarHeight, smallHeight;
    public int selectedIndex;

    public void onEnter() {
    }
}
