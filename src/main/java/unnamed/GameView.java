/*
 * Static results that the item widgets leave for other code; select scans the stored rank records
 * and keeps the one that matches.
 */
package unnamed;

/** What the item widgets report: the request type code, the status text and the rank of the picked sprite. */
public final class GameView {
    public static byte typeCode;
    public static String statusText = "";
    public static RankRecord selection = new RankRecord();

    /** Picks the rank record whose id is the sprite's rank (its extra value); keeps the last one when none matches. */
    public static void select(AnimSprite sprite) {
        // The loop does not stop at a match, so the last record with the id wins, e.g. extra 3
        // against ids 1, 3, 3 picks the second 3. With no list or no match, the selection stays as
        // it was.
        for (int i = 0; RecordSaveStore.rankRecords != null && i < RecordSaveStore.rankRecords.size(); i++) {
            RankRecord r = (RankRecord) RecordSaveStore.rankRecords.elementAt(i);
            if (r.id == sprite.extra) {
                selection = r;
            }
        }
    }
}
