/*
 * Cancel answer for a dialog: it clears the open-dialog flag, then closes the popup.
 */
package unnamed;

public final class CancelListener implements Action {
   public CancelListener(GameController controller) {
   }

   public final void perform() {
      GameController.dialogOpen = false;
      MainCanvas.closePopup();
   }
}
