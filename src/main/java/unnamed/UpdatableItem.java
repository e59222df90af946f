/*
 * Per-frame item contract: update advances its state and paint draws it on the given Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Something MainCanvas steps and draws each frame over the screen (MainCanvas.updatables). */
public abstract class UpdatableItem {
    public abstract void update();

    public abstract void paint(Graphics g);
}
