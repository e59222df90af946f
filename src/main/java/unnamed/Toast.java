/*
 * Holds the text and both positions; posX starts at 0 until the caller sets it.
 */
package unnamed;

/** A message scrolling through the message bar, from posX leftwards until it passes endX. */
public final class Toast {
    public String text;
    public int posX, endX;

    public Toast(String text, int endX) {
        this.text = text;
        this.endX = endX;
    }
}
