/*
 * Menu entry for one item: it draws the item's icon frame in an info-panel cell and, when asked,
 * fills the info panel with the item's name, its first stat and the player's first value.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public final class InfoSlot extends MenuEntry {

   private final Item item;
   private final int mode;

   public InfoSlot (WorldScreen owner, String label, Action action, Item item, int mode) {
      super(label, action);
      this.item = item;
      this.mode = mode;
   }

   public final void drawIcon(Graphics g, int x, int y) {
      // The half-cell offsets move the point to the cell's middle, and 3 is Graphics.HCENTER |
      // Graphics.VCENTER.
      RecordSaveStore.frames[this.item.iconIndex].paint(g, x + InfoPanel.cellSize / 2, y + InfoPanel.cellSize / 2, 3);
   }

   public final void showDetails() {
      // Details appear only when this entry's mode equals the panel's selected index or the panel
      // shows all; otherwise the panel is left as it was.
      if (this.mode == InfoPanel.selectedIndex || InfoPanel.showAll) {
         // Cleared first so the three lines replace whatever the panel showed before.
         InfoPanel.clear();
         InfoPanel.addLine(this.item.name);
         InfoPanel.addLine(new StringBuffer(String.valueOf(ConstantStrings.text78)).append(this.item.stats[0]).append(ConstantStrings.text46).toString());
         InfoPanel.addLine(new StringBuffer(String.valueOf(ConstantStrings.text161)).append(MainCanvas.formatNumber(GameMidlet.player.values[0])).append(ConstantStrings.text46).toString());
      }

   }
}
