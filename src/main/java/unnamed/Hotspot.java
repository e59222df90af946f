/*
 * Holds one hotspot that LevelData.parseUnits reads: a byte id and two short bounds, which are
 * filled in separate passes over the unit data.
 */
package unnamed;

public final class Hotspot {
    public byte id;
    public short[] bounds = new short[2];
}
