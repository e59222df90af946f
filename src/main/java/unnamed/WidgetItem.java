/*
 * A menu entry that also draws an Icon. One constructor passes 6 and a payload to MenuEntry, the
 * other an Action, and neither keeps the ItemPanel argument.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WidgetItem extends MenuEntry {
    private Icon renderer = null;

    public WidgetItem(ItemPanel connectionManager, String title, int dialogId, int payload, Icon renderer) {
        super(title, 6, payload);
        this.renderer = renderer;
    }

    public WidgetItem(ItemPanel connectionManager, String title, Action action, Icon renderer) {
        super(title, action);
        this.renderer = renderer;
    }

    public final void drawIcon(Graphics graphics, int x, int y) {
        renderer.draw(graphics, x, y, 0, 3);
    }
}
