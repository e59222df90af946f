/*
 * Updatable banner that draws a centred panel with an icon frame, plus the value at the right when
 * it is not zero. It removes itself from MainCanvas.updatables during its 41st update, because the
 * counter is incremented before the test.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A banner flashed over the screen for two seconds (MainCanvas.updatables); kind picks its icon frame. */
public final class Notice extends UpdatableItem {
    private int kind, value, ticks;

    public Notice(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    public final void update() {
        if (++ticks > 40) {
            MainCanvas.updatables.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        int h = UiScreen.lineHeight * 2;
        MainCanvas.layout.drawPanel(g, 10, MainCanvas.centerY - h / 2, MainCanvas.screenWidth - 20, h);
        Painter.icons.drawFrame(kind, MainCanvas.centerX, MainCanvas.centerY, 0, Graphics.VCENTER | Graphics.HCENTER, g);
        if (value != 0) {
            MainCanvas.titleFont.drawString(g, String.valueOf(value), MainCanvas.screenWidth - 20, MainCanvas.centerY - UiScreen.fontHeight / 2, 1);
        }
    }
}
