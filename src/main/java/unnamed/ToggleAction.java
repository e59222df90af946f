package unnamed;

public final class ToggleAction implements Action {
   private final byte status;

   public ToggleAction(GameController controller, byte status) {
      this.status = status;
   }

   public final void perform() {
      MainCanvas.closePopup();
      GameController.changeState(this.status);
   }
}
