/*
 * Action that stores the target item's id as the primary selection when mode is 2, and as the
 * secondary selection for any other mode; the panel argument is not kept.
 */
package unnamed;

public final class AssignTargetAction implements Action {
   private final byte mode;
   private final Item target;

   public AssignTargetAction(ItemPanel connectionManager, byte mode, Item target) {
      this.mode = mode;
      this.target = target;
   }

   public final void perform() {
      if (this.mode == 2) {
         PrimarySelection.itemId = this.target.id;
         return;
      }
      SecondarySelection.itemId = this.target.id;
   }
}
