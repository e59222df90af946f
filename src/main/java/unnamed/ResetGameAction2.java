package unnamed;

public final class ResetGameAction2 implements Action {
   public ResetGameAction2(GameController controller) {
   }

   public final void perform() {
      GameController.changeState((byte)11);
   }
}
