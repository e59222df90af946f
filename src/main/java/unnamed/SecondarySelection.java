/*
 * A single static id with no logic; it starts at 0.
 */
package unnamed;

/** The item picked for the second target slot. */
public final class SecondarySelection {
    public static short itemId;
}
