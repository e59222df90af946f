/*
 * A menu entry of kind 18 that draws its icon by passing IconRef.imageId, the point and 3 to
 * RecordSaveStore.drawEntryImage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconEntry extends MenuEntry
{
    private final IconRef icon;

    public IconEntry(GameClock clock, String label, int position, int id, IconRef icon)
    {
        super(label, 18, id);
        this.icon = icon;
    }

    public final void drawIcon(Graphics g, int x, int y)
    {
        RecordSaveStore.drawEntryImage(g, this.icon.imageId, x, y, 3);
    }
}
