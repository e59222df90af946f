/*
 * Lazily created singleton holding the link flag that NetworkManager sets on connect and clears on
 * close.
 */
package unnamed;

public final class NetworkStatus {
   private static NetworkStatus instance;
   public boolean connected;

   public static NetworkStatus getInstance() {
      if (instance == null) {
         instance = new NetworkStatus();
      }
      return instance;
   }
}
