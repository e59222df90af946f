/*
 * An abstract contract with three hooks, each called for the open popup: a per-frame update, paint
 * and raw key input.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** What MainCanvas.popup shows over everything: it takes the frame, the keys and the paint. */
public abstract class PopupScreen {
    public abstract void update();

    public abstract void paint(Graphics g);

    public abstract void onKeyInput(int key);
}
