/*
 * Menu entry whose icon is frame 1 of the item panel's shared icon sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ButtonView extends MenuEntry {

   public ButtonView(ItemPanel connectionManager, String label, Action action) {
      super(label, action);
   }

   public final void drawIcon(Graphics g, int x, int y) {
      ItemPanel.iconSprite.drawFrame(1, x, y, 0, 3, g);
   }
}
