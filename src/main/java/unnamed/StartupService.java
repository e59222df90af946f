/*
 * A lazily created singleton. init loads the login screen's saved state, then its assets, runs its
 * enter hook, and only then makes it the current screen.
 */
package unnamed;

/**
 * Opens the first screen at start: the login screen, with its saved login, art and menus.
 */
public final class StartupService {
    private static StartupService instance;

    public static StartupService getInstance() {
        if (instance == null) {
            instance = new StartupService();
        }
        return instance;
    }

    public final void init() {
        LoginScreen screen = LoginScreen.getInstance();
        screen.loadState();
        screen.loadAssets();
        screen.onEnter();
        MainCanvas.currentScreen = screen;
    }
}
