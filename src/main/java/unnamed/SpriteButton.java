/*
 * Menu entry whose icon is frame 0 of the item panel's shared icon sprite; it passes 1 to the
 * parent in place of an action and ignores the panel and kind arguments.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteButton extends MenuEntry {

   public SpriteButton(ItemPanel connectionManager, String label, int kind) {
      super(label, 1);
   }

   public final void drawIcon(Graphics g, int x, int y) {
      ItemPanel.iconSprite.drawFrame(0, x, y, 0, 3, g);
   }
}
