/*
 * Menu entry that carries a sprite and a kind byte along with its label and action. drawIcon
 * paints the sprite inside the icon square, and showDetails, when the kind matches
 * InfoPanel.activeKind, clears the info panel, selects the sprite in WorldController and writes
 * its type, duration, level and selected-sprite name.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CellMenuItem extends MenuEntry {
   private final AnimSprite cell;
   private WorldController owner;
   private final byte kind;

   public CellMenuItem(WorldController owner, String label, Action action, AnimSprite cell, byte kind) {
      super(label, action);
      this.owner = owner;
      this.cell = cell;
      this.kind = kind;
   }

   public final void drawIcon(Graphics g, int x, int y) {
      // Shifts the point by half of InfoPanel.iconSize on each axis; with iconSize 24 and (10, 5)
      // the sprite is drawn at (22, 17).
      this.cell.draw(g, x + InfoPanel.iconSize / 2, y + InfoPanel.iconSize / 2, 0, 3);
   }

   /**
    * Does nothing unless this item's kind equals InfoPanel.activeKind. Otherwise the info lines are
    * cleared, the cell is selected, then four lines are added.
    */
   public final void showDetails() {
      if (this.kind == InfoPanel.activeKind) {
         InfoPanel.clear();
         WorldController.selectSprite(this.cell);
         // Stays empty when unit is none of 10, 20, 40 or 50, so the first line then shows only
         // the entry name.
         String prefix = "";
         if (this.cell.unit == 20) {
            prefix = ConstantStrings.text81;
         } else if (this.cell.unit == 10) {
            prefix = ConstantStrings.text80;
         } else if (this.cell.unit == 40) {
            prefix = ConstantStrings.text83;
         } else if (this.cell.unit == 50) {
            prefix = ConstantStrings.text82;
         }

         InfoPanel.addLine(new StringBuffer(String.valueOf(prefix)).append(RecordSaveStore.getEntryName(this.cell)).toString());
         InfoPanel.addLine(MainCanvas.formatDurationShort(this.cell.params[0], this.cell.params[1], true));
         InfoPanel.addLine(new StringBuffer(String.valueOf(ConstantStrings.text232)).append(RecordSaveStore.getLevel(this.cell)).toString());
         // Reads WorldController.selectedSprite only after WorldController.selectSprite has run.
         InfoPanel.addLine(new StringBuffer(String.valueOf(ConstantStrings.textArray04[0])).append(WorldController.selectedSprite.name).toString());
      }

   }
}
