/*
 * Singleton that starts the connection and then asks the login screen to send its login. connect
 * returns at once if a link is up or starting, and a send made before the link is up is held by
 * NetworkManager.
 */
package unnamed;

/**
 * Connects to the server, unless connected, and sends the login screen's request (held until the link is up).
 */
public final class LoginController {
   private static LoginController instance;

   public static LoginController getInstance() {
      if (instance == null) {
         instance = new LoginController();
      }
      return instance;
   }

   public final void start() {
      NetworkManager.connect();
      LoginScreen.getInstance().sendLogin();
   }
}
