/*
 * Action that hides the start list and sends command 0 to the login screen, without changing the
 * right soft key as LoginAction does.
 */
package unnamed;

/** Start-list row "register": opens the registration form (name, password, confirm, email). */
public final class OpenRegistrationAction implements Action {
    private LoginScreen screen;

    public OpenRegistrationAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        LoginScreen.startListShown = false;
        screen.handleCommand(0, 0);
    }
}
