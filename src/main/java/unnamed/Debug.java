package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

/**
 * The item-info panel: the lines the item widgets write about the selected item, the selection
 * state they share, and the panel screen (logger) that shows the lines while it is open.
 */
public final class Debug extends Display2 {
    public static Debug logger;
    public static int cellSize = 40, iconSize = 32;
    public static int activeKind, activeTab, selectedIndex;
    public static boolean visible, showingDetails, showAll, pending;
    public static String infoText = "";
    private static Vector lines = new Vector();

    /** Sets the key parts initKeys reads first: the session key and the info text. */
    public static void init() {
        GameMidlet.sessionKey = String.valueOf(GameMidlet.counter);
        infoText = "";
    }

    public static Screen getScreen() {
        return logger;
    }

    public static void addLine(String line) {
        lines.addElement(line);
    }

    public static void clear() {
        lines.removeAllElements();
    }

    /** Sizes the cells to the screen scale again. */
    public static void flush() {
        cellSize = 40 * Display2.scale;
        iconSize = 32 * Display2.scale;
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < lines.size(); i++) {
            MainCanvas.textFont.drawString(g, (String) lines.elementAt(i), 4, cellSize + 4 + i * MainCanvas.textFont.getCharHeight(), 0);
        }
        super.paint(g);
    }
}
