/*
 * Asks again before skipping: performing it opens a yes/cancel box, and the confirming answer of
 * that box runs SkipTutorialAction.
 */
package unnamed;

public final class ConfirmSkipTutorialAction implements Action {
   public ConfirmSkipTutorialAction(TutorialBox screen) {
   }

   public final void perform() {
      MainCanvas.showYesCancel(ConstantStrings.text237, new SkipTutorialAction(this));
   }
}
