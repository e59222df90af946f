/*
 * Action that scans the item panel's slotted items for the first one whose icon has type 6, sends
 * a move-item packet with the selected id, the target's actor id and that item's id, and shows
 * panel 10.
 */
package unnamed;

public final class CheckAttackAction implements Action {

   private ItemPanel owner;
   /**
    * Cast to Actor when the packet is sent, so the target must be an Actor or perform throws
    * ClassCastException.
    */
   private final GameObject target;

   public CheckAttackAction(ItemPanel owner, GameObject target) {
      this.owner = owner;
      this.target = target;
   }

   public final void perform() {
      boolean found = false;

      // use the first slotted item whose icon is of type 6
      for(int i = 0; i < ItemPanel.slotItems.size(); ++i) {
         Item item;
         Icon icon;
         if ((icon = ItemPanel.getIcon((item = (Item)ItemPanel.slotItems.elementAt(i)).id)).type == 6) {
            PacketWriter.getInstance().sendMoveItem(ItemPanel.selectedId, ((Actor)this.target).id, item.id);
            found = true;
            this.owner.showPanel(10, -1);
            // Stops after the first match, so at most one packet is sent per perform.
            break;
         }
      }

      if (!found) {
         // When no slotted item qualifies, the panel drops to mode 8 and a notice is shown.
         ItemPanel.getInstance().setMode(8, -1);
         MainCanvas.showNotice(ConstantStrings.text273);
      }
   }
}
