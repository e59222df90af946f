/*
 * A plain data actor; its fields are public and set elsewhere.
 */
package unnamed;

public final class Unit extends Actor {
    public int typeId;
    public int count;
    public int effectType;
    public int startedAt;
    public boolean selected;
}
