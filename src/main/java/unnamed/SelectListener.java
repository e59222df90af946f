/*
 * Clears the dialog flag and closes the popup before asking the MIDlet to open the stored host
 * string.
 */
package unnamed;

import main.GameMidlet;

public final class SelectListener implements Action {
   private final String host;

   public SelectListener(GameController controller, String host) {
      this.host = host;
   }

   public final void perform() {
      GameController.dialogOpen = false;
      MainCanvas.closePopup();
      GameMidlet.openUrl(this.host);
   }
}
