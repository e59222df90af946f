package unnamed;

public final class RefreshAction implements Action {
   private ConnectionManager screen;
   private final MenuPanel source;

   public RefreshAction(ConnectionManager connectionManager, MenuPanel step) {
      this.screen = connectionManager;
      this.source = step;
   }

   public final void perform() {
      ConnectionManager.assign(this.screen, ConnectionManager.activeList, this.source.items);
      ConnectionManager.refresh(this.screen);
   }
}
