/*
 * Keeps all panel state in static fields, so every caller sees the same panel. Text lines build up
 * through addLine and are emptied by clear, and relayout refreshes whatever screen was stored
 * last.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;

/**
 * The item-info panel: the lines the item widgets write about the selected item, the selection
 * state they share, and the panel's screen while it is open.
 */
public final class InfoPanel {
    public static Screen screen;
    public static int cellSize = 40, iconSize = 32;
    public static int activeKind, activeTab, selectedIndex;
    public static boolean visible, showingDetails, showAll, pending;
    public static String infoText = "";
    public static Vector lines = new Vector();

    /** Sets the key parts initKeys reads first: the session key and the info text. */
    public static void init() {
        // The session key is the decimal text of GameMidlet.counter, which LevelData.initKeys sets
        // just before calling this.
        GameMidlet.sessionKey = String.valueOf(GameMidlet.counter);
        infoText = "";
    }

    public static Screen getScreen() {
        return screen;
    }

    public static void addLine(String line) {
        lines.addElement(line);
    }

    public static void clear() {
        lines.removeAllElements();
    }

    /** Lays the open panel out again (after a size change). */
    public static void relayout() {
        // Requires screen to have been assigned first; a null screen throws NullPointerException.
        screen.refresh();
    }
}
