/*
 * Binds a menu entry to one element of ItemPanel.itemInfos, chosen by y, and draws that item's
 * icon centred in an InfoPanel icon-sized box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuEntry extends MenuEntry {
   private ItemInfo item;
   private final int index;

   public ItemMenuEntry(ItemPanel manager, String label, int index, int x, int y) {
      super(label, 13, x);
      this.index = y;
      this.item = (ItemInfo)ItemPanel.itemInfos.elementAt(y);
   }

   public final void drawIcon(Graphics g, int x, int y) {
      Icon i;
      (i = ItemPanel.getIcon(this.item.iconId)).draw(g, x + InfoPanel.iconSize / 2, y + InfoPanel.iconSize / 2, 0, 3);
   }

   public final void showDetails() {
      // Item entries come after ItemPanel's own entries in the info panel's selection, so that
      // entry count is subtracted before comparing.
      if(InfoPanel.visible && this.index == InfoPanel.selectedIndex - ItemPanel.getEntries().size()) {
         InfoPanel.clear();
         Icon i;
         InfoPanel.addLine((i = ItemPanel.getIcon(this.item.iconId)).label);
         Icon i1 = ItemPanel.getIcon(this.item.iconId);
         int q = this.item.count;
         // For example, a count of 5 on a type 4 icon with two elements in lists[1] shows 3.
         if(i1.type == 4) {
            q -= ItemPanel.lists[1].size();
         } else if(i1.type == 1) {
            q -= ItemPanel.lists[0].size();
         }

         InfoPanel.addLine((new StringBuffer()).append(ConstantStrings.text77).append(q).toString());
      }

   }
}
