/*
 * Action that hides the start list, puts the login menu on the right soft key and sends command 1
 * to the login screen.
 */
package unnamed;

/** Start-list row "log in": opens the login form (name and password). */
public final class LoginAction implements Action {
    private LoginScreen screen;

    public LoginAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        LoginScreen.startListShown = false;
        screen.rightCommand = screen.loginMenu;
        screen.handleCommand(1, 0);
    }
}
