/*
 * Plain data holder for one level slot; it has no behaviour of its own.
 */
package unnamed;

/** A level slot on the sheet: where its picture sits, as read by LevelData.parseSlots. */
public final class LevelInfo {
    public short id, group;
    public byte width, height, offsetX, offsetY;
}
