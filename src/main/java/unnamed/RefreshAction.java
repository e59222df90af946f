/*
 * Action that copies the menu panel's items into the item panel's active list and then refreshes
 * the panel, so the refresh sees the new items.
 */
package unnamed;

public final class RefreshAction implements Action {
   private ItemPanel screen;
   private final MenuPanel source;

   public RefreshAction(ItemPanel connectionManager, MenuPanel step) {
      this.screen = connectionManager;
      this.source = step;
   }

   public final void perform() {
      ItemPanel.assign(this.screen, ItemPanel.activeList, this.source.items);
      ItemPanel.refresh(this.screen);
   }
}
