package unnamed;

public final class RegisterResetAction implements Action {
   public RegisterResetAction(TutorialBox screen) {
   }

   public final void perform() {
      MainCanvas.showDialogWithButton(ConstantStrings.text237, new ResetGameAction(this));
   }
}
