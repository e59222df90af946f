/*
 * A plain source rectangle tagged with a byte id; it has no behaviour.
 */
package unnamed;

public final class FrameRect {
    public byte id;
    public int srcX;
    public int srcY;
    public int width;
    public int height;
}
