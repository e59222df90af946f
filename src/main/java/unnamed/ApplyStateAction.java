package unnamed;

public final class ApplyStateAction implements Action {
   private LoginScreen source;

   public ApplyStateAction(LoginScreen source) {
      this.source = source;
   }

   public final void perform() {
      LoginScreen.loginActive = true;
      LoginScreen screen = this.source;
      ((Display2)screen).leftCommand = screen.mainMenu;
      screen = this.source;
      ((Display2)screen).rightCommand = screen.registerMenu;
   }
}
