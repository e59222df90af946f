/*
 * A plain record; stats starts with room for one value.
 */
package unnamed;

/** An item of the connection lists: its id, icon frame, name and stats. */
public final class Item {
    public short id;
    public int iconIndex;
    public String name;
    public int[] stats = new int[1];
}
