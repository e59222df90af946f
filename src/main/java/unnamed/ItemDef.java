/*
 * Holds a unit or item definition parsed by LevelData. lowerName holds the name in lower case, and
 * hasStats is set only for entries from the extra-unit block.
 */
package unnamed;

public final class ItemDef {
    public short code;
    public String name;
    public String lowerName;
    public byte[] extra;
    public short price;
    public short rank;
    public short[] range = new short[2];
    public short slot;
    public short category;
    public short level;
    public byte kind;
    public boolean hasStats;
    public short[] stats;
}
