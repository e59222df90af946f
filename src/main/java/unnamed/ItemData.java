/*
 * A plain record of an item's identifying bytes, two flags, price and label, read and written
 * directly, with no logic.
 */
package unnamed;

public final class ItemData {
    public byte number;

    public byte frame;

    public byte slot;

    public boolean held;

    public boolean selected;

    public int price;

    public String label;
}
