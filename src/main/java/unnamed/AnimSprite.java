/*
 * Shared fields of one sprite-table entry: its index, parent link, outfit layer and two
 * parameters. The base draw does nothing, so an entry draws nothing unless a subclass overrides
 * draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AnimSprite {
    // entry index; -1 marks a placeholder whose definition has not arrived
    public short index;
    public int[] params = new int[2];
    // -2 label entry, -1 sprite sequence, otherwise the index of the entry this one refers to
    public short parent;
    public String name;
    public byte category;
    // the outfit layer the entry is drawn in
    public byte unit;
    public short extra;

    public void draw(Graphics g, int frame, int x, int y, int transform) {
    }
}
