/*
 * Turns the tutorial off, clears its box and the camera pin, and restores BuildInfo's default left
 * menu. It then resets the world screen and the item panel.
 */
package unnamed;

public final class SkipTutorialAction implements Action {
   public SkipTutorialAction(ConfirmSkipTutorialAction owner) {
   }

   public final void perform() {
      System.out.println(StringDecoder.decode("", 112));
      MainCanvas.tutorialEnabled = false;
      MainCanvas.tutorialBox = null;
      Camera.pinned = false;
      ((UiScreen)BuildInfo.getInstance()).leftCommand = BuildInfo.getInstance().defaultMenu;
      WorldScreen.getInstance().reset();
      ItemPanel.getInstance().reset();
   }
}
