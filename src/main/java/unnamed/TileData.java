/*
 * Holder for tile bytes with index and offset tables; the constructor ignores its argument, so
 * each array starts null until set.
 */
package unnamed;

public final class TileData {
    public byte[] data;

    public short[] indices;

    public short[] offsets;

    public TileData(PacketRouter manager) {
    }
}
