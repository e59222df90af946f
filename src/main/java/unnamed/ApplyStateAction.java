/*
 * Action that marks the start list as shown and sets the login screen's left and right commands to
 * its main and register menus.
 */
package unnamed;

public final class ApplyStateAction implements Action {
   private LoginScreen source;

   public ApplyStateAction(LoginScreen source) {
      this.source = source;
   }

   public final void perform() {
      LoginScreen.startListShown = true;
      LoginScreen screen = this.source;
      ((UiScreen)screen).leftCommand = screen.mainMenu;
      screen = this.source;
      ((UiScreen)screen).rightCommand = screen.registerMenu;
   }
}
