/*
 * Subclasses set the three MenuEntry fields and override commandSelected. Every soft key then goes
 * through fire, so one scene can mix keys handled by a listener, by an action or by the scene
 * itself.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A scene with up to three soft keys (left, right, middle). Each frame update() fires the soft key
 * whose key (12 left, 13 right, 5 fire) was pressed or whose area was tapped; paint() draws their labels.
 */
public class BaseScene {
    public static int scale = 1;
    public MenuEntry leftCommand, rightCommand, middleCommand;

    /**
     * The else-if chain fires at most one soft key per frame, in the order left, right, middle.
     * The middle key and its tap area are tested only when a middle command exists. Left and right
     * are tested even when their command is null, and fire then ignores them.
     */
    public void update() {
        if (MainCanvas.consumeKey(12) || tapped(0)) {
            fire(leftCommand);
        } else if (MainCanvas.consumeKey(13) || tapped(1)) {
            fire(rightCommand);
        } else if (middleCommand != null && (MainCanvas.consumeKey(5) || tapped(2))) {
            fire(middleCommand);
        }
    }

    /**
     * A tap counts only on a pointer release inside the area; a null area never matches.
     */
    private static boolean tapped(int area) {
        PathStep a = MainCanvas.softKeyAreas[area];
        return a != null && MainCanvas.pointerReleased && MainCanvas.pointInRect(a.x, a.y, GameScreen.softKeyWidth, MainCanvas.softKeyHeight);
    }

    /** A soft key goes to its listener, else its action, else this scene's commandSelected. */
    private void fire(MenuEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.listener != null) {
            entry.listener.commandSelected(entry.commandId);
        } else if (entry.action != null) {
            entry.action.perform();
        } else {
            commandSelected(entry.commandId);
        }
    }

    /** A soft key or dialog answer with this command id was picked. */
    public void commandSelected(int cmd) {
    }

    public void paint(Graphics g) {
        BattleScreen.drawCommands(g, leftCommand, middleCommand, rightCommand);
    }
}
