package unnamed;

/**
 * A plain holder whose fields start at the Java defaults.
 */
public final class ItemData {
    public byte level;

    public byte kind;

    public byte flags;

    public boolean enabled;

    public boolean visible;

    public int count;

    public String label;
}
