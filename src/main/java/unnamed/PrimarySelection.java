/*
 * One static id shared by all callers; it starts at 0.
 */
package unnamed;

/** The item picked for the first target slot. */
public final class PrimarySelection {
    public static short itemId;
}
