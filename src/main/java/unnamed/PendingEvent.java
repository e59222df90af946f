/*
 * A mutable holder with no logic; both fields start at 0 until set.
 */
package unnamed;

// a sprite change that fires tick frames after the previous one
public final class PendingEvent {
    public int tick;
    public short sprite;
}
