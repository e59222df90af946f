/*
 * Collects typed characters into a buffer and draws the whole text centred on the canvas. The one
 * instance is created on its first request.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A line of text typed over the screen while active; MainCanvas routes keys and painting to it. */
public final class InputBox {
	public static InputBox instance;
	public static boolean active;
	private StringBuffer text = new StringBuffer();

	public static InputBox getInstance() {
		return instance == null ? (instance = new InputBox()) : instance;
	}

	public final void insertChar(int key) {
		// Key codes of 31 or below, including negative ones, are dropped, so only printable
		// characters reach the buffer; for example 65 appends 'A'.
		if (key > 31) {
			this.text.append((char) key);
		}
	}

	/** Per-frame hook while the box is up; the box has nothing to animate. */
	public final void onHide() {
	}

	/** Called after the screen size changes; the box is placed when painted. */
	public final void layoutBox() {
	}

	public final void paint(Graphics g) {
		// The whole buffer is redrawn on each paint at the canvas centre point.
		MainCanvas.textFont.drawString(g, this.text.toString(), MainCanvas.centerX, MainCanvas.centerY, 2);
	}
}
