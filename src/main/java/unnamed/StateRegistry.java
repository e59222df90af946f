/*
 * A lazily created singleton with one listener slot; each register replaces the previous listener,
 * which stays null until the first call.
 */
package unnamed;

/**
 * Holds the listener that every incoming packet is handed to.
 */
public final class StateRegistry {
   private static StateRegistry instance;
   public PacketListener listener;

   public static StateRegistry getInstance() {
      if (instance == null) {
         instance = new StateRegistry();
      }
      return instance;
   }

   public final void register(PacketListener listener) {
      this.listener = listener;
   }
}
