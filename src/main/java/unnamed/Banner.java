/*
 * A single static slot that any code can read or overwrite; it starts with no banner.
 */
package unnamed;

/** Id of the banner an NPC marker carries; -1 when none. */
public final class Banner {
    public static int id = -1;
}
