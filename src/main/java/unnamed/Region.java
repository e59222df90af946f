/*
 * Plain data: an id, a name, a point x, y and two short arrays xs and ys.
 */
package unnamed;

public final class Region {
    public short id;
    public String name;
    public short x;
    public short y;
    public short[] xs;
    public short[] ys;
}
