/*
 * Each perform switches GameController to state 11 through its static changeState.
 */
package unnamed;

public final class PromptOkAction implements Action {
   public PromptOkAction(GameController controller) {
   }

   public final void perform() {
      GameController.changeState((byte)11);
   }
}
