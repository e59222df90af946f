/*
 * Base for screens that show a grid of selectable cells; it switches the shared scroll component
 * on while shown and off when hidden.
 */
package unnamed;

/**
 * A screen of selectable cells: shown with onShow(), left with onHide(); keys 4/6 and 2/8 move the
 * selection by one and by a row (columns), touch picks a cell through MainCanvas.scroll.
 */
public abstract class ListScreen extends UiScreen {
    public boolean pointerMode;

    /**
     * Zeroes both the current and the target scroll position, so the list starts at its top-left.
     */
    public static void resetScroll() {
        ScrollPhysics.posX = ScrollPhysics.posY = ScrollPhysics.targetX = ScrollPhysics.targetY = 0;
    }

    public void onShow() {
        MainCanvas.scroll.enabled = true;
        MainCanvas.currentScreen = this;
    }

    public void onHide() {
        MainCanvas.scroll.enabled = false;
    }

    public void setSelected(int index, boolean pointer) {
        selectedIndex = index;
        pointerMode = pointer;
    }

    public void update() {
        int columns = MainCanvas.scroll.columns;
        // Only the first of keys 4, 6, 2, 8 that is pressed is consumed per update, in that order;
        // e.g. with 3 columns, key 8 moves the selection from 1 to 4.
        int step = MainCanvas.consumeKey(4) ? -1 : MainCanvas.consumeKey(6) ? 1 : MainCanvas.consumeKey(2) ? -columns : MainCanvas.consumeKey(8) ? columns : 0;
        if (step != 0) {
            setSelected(selectedIndex + step, false);
        }
        super.update();
    }
}
