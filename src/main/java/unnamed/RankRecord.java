/*
 * A plain data holder; values starts with one slot and tier starts at 0.
 */
package unnamed;

/** A rank table row, as read by RecordSaveStore.parseRankRecords. */
public final class RankRecord {
    public short id, rank;
    public String title;
    public int[] values = new int[1];
    public byte tier;
}
