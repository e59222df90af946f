/*
 * A base screen whose hooks are empty, so subclasses override only those they need; on a plain
 * Screen every call does nothing.
 */
package unnamed;

/**
 * A full screen (MainCanvas.currentScreen): animate() runs every frame, update() (the soft keys)
 * only while no popup, dialog or overlay is open; onKeyInput gets raw key codes; handleCommand gets
 * the picks of the popup list.
 */
public class Screen extends BaseScene {
    /**
     * Shared by all screens: the height of one text line in pixels, which TextPrompt uses to size
     * its panel.
     */
    public static int lineHeight;
    public static byte[] touchTable, touchExtraTable;
    public int selectedServer;

    public void animate() {
    }

    public void onKeyInput(int key) {
    }

    /** Rebuilds the soft keys after a language or size change. */
    public void refresh() {
    }

    public void handleCommand(int cmd, int data) {
    }
}
