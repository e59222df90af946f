/*
 * A plain data holder: a kind, an x and y position, and a byte offsetY.
 */
package unnamed;

public class WorldObject {
    public int kind;
    public int x;
    public int y;
    public byte offsetY;
}
