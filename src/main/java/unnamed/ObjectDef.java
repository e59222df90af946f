/*
 * Plain data holder for one object definition; the shown code does not fix the element type of
 * steps.
 */
package unnamed;

import java.util.Vector;

public final class ObjectDef {
    public short id;
    public String name;
    public short group;
    public short itemRef;
    public byte level;
    public byte slot;
    public int timeoutMs;
    public short cost;
    public byte count;
    public Vector steps;
}
