package unnamed;

public final class CheckAttackAction implements Action {

   private ConnectionManager owner;
   private final GameObject target;

   public CheckAttackAction(ConnectionManager owner, GameObject target) {
      this.owner = owner;
      this.target = target;
   }

   public final void perform() {
      boolean found = false;

      // use the first slotted item whose icon is of type 6
      for(int i = 0; i < ConnectionManager.slotItems.size(); ++i) {
         Item item;
         Icon icon;
         if ((icon = ConnectionManager.getIcon((item = (Item)ConnectionManager.slotItems.elementAt(i)).id)).type == 6) {
            PacketWriter.getInstance().sendMoveItem(ConnectionManager.selectedId, ((Actor)this.target).id, item.id);
            found = true;
            this.owner.showPanel(10, -1);
            break;
         }
      }

      if (!found) {
         ConnectionManager.getInstance().setMode(8, -1);
         MainCanvas.showNotice(ConstantStrings.text273);
      }
   }
}
