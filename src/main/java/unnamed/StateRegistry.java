package unnamed;

/**
 * Holds the listener that every incoming packet is handed to.
 */
public final class StateRegistry {
   private static StateRegistry instance;
   public PacketHandler2 listener;

   public static StateRegistry getInstance() {
      if (instance == null) {
         instance = new StateRegistry();
      }
      return instance;
   }

   public final void register(PacketHandler2 listener) {
      this.listener = listener;
   }
}
