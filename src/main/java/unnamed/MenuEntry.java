/*
 * Holds an entry's label and command data and dispatches it when picked. The constructors chain to
 * the two-argument one, and the Action form sets the command id to -1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled pick (soft key, popup row, dialog button). activate() goes to its listener, else its
 * action, else MainCanvas.currentScreen.handleCommand(commandId, data).
 */
public class MenuEntry {
    public String label;
    public int commandId, data, x;
    public Action action;
    public BaseScene listener;
    public TextEditor editor;

    public MenuEntry(String label, int cmd) {
        this.label = label;
        this.commandId = cmd;
    }

    public MenuEntry(String label, int cmd, int data) {
        this(label, cmd);
        this.data = data;
    }

    public MenuEntry(String label, int cmd, BaseScene listener) {
        this(label, cmd);
        this.listener = listener;
    }

    public MenuEntry(String label, Action action) {
        this(label, -1);
        this.action = action;
    }

    public void activate() {
        // The listener takes precedence, so an entry holding both a listener and an action never
        // runs the action.
        if (listener != null) {
            listener.commandSelected(commandId);
        } else if (action != null) {
            action.perform();
        } else {
            // The data field reaches the screen only on this path; the listener and action paths
            // ignore it.
            MainCanvas.currentScreen.handleCommand(commandId, data);
        }
    }

    /** Fires the entry as a soft key: its listener, else its action, else the current screen's commandSelected. */
    public void press() {
        if (listener != null) {
            listener.commandSelected(commandId);
        } else if (action != null) {
            action.perform();
        } else {
            MainCanvas.currentScreen.commandSelected(commandId);
        }
    }

    /** Draws the entry's icon centred at x, y (the icon strip of ScrollList). */
    public void drawIcon(Graphics g, int x, int y) {
    }
}
