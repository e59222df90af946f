package unnamed;

public final class ResetGameAction implements Action {
   public ResetGameAction(RegisterResetAction owner) {
   }

   public final void perform() {
      System.out.println(StringDecoder.decode("", 112));
      MainCanvas.flagD = false;
      MainCanvas.tutorialBox = null;
      Camera.pinned = false;
      ((UiScreen)BuildInfo.current()).leftCommand = BuildInfo.current().defaultMenu;
      WorldScreen.getInstance().reset();
      ConnectionManager.getInstance().reset();
   }
}
