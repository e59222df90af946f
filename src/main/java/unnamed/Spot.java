/*
 * A plain data holder; params, extras and the 3 by 12 grid are allocated at construction, so they
 * are non-null from the start.
 */
package unnamed;

public final class Spot {
    public byte code;
    public String title;
    public String label;
    public int[] params = new int[2];
    public short kind;
    public short level;
    public short[] extras = new short[3];
    public byte mode;
    public byte[][] grid = new byte[3][12];
    public byte flag;
    public short posX;
    public short activeIconId;
    public short iconId;
}
