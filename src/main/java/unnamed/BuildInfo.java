/*
 * Keeps one lazily built intro screen and a set of static build strings. init fills all the
 * strings from the app version; until it runs they are empty.
 */
package unnamed;

import main.GameMidlet;

/**
 * The intro view (a scrolled scene the tutorial box points into) and the build strings that
 * initKeys and the system info read.
 */
public final class BuildInfo extends UiScreen {
    public static BuildInfo screen;
    public static Screen introScreen;
    public static int scrollX, scrollY;
    public static String buildSuffix = "", buildText = "", idSuffix = "";
    public int offsetX, offsetY, phase;
    public MenuEntry defaultMenu;

    public static BuildInfo getInstance() {
        if (screen == null) {
            screen = new BuildInfo();
        }
        return screen;
    }

    /**
     * Clearing the instance makes the next getInstance build a fresh screen.
     */
    public final void close() {
        screen = null;
    }

    /** Sets the build strings and the extra key part initKeys combines. */
    public static void init() {
        buildText = String.valueOf(GameMidlet.appVersion);
        buildSuffix = "";
        idSuffix = buildText;
        GameMidlet.extraInfo = buildText;
    }
}
