/*
 * An inventory entry; the constructor sets only itemId, so iconId and count start at zero.
 */
package unnamed;

/** An item held in an inventory: its definition id, icon and count. */
public final class ItemInfo {
    public short itemId, iconId;
    public int count;

    public ItemInfo(short itemId) {
        this.itemId = itemId;
    }
}
