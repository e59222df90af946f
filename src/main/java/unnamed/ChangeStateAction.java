/*
 * Closes the popup before it switches GameController to the stored state, so the popup is gone by
 * the time the state change runs.
 */
package unnamed;

public final class ChangeStateAction implements Action {
   private final byte status;

   public ChangeStateAction(GameController controller, byte status) {
      this.status = status;
   }

   public final void perform() {
      MainCanvas.closePopup();
      GameController.changeState(this.status);
   }
}
