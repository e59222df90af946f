/*
 * When performed, sends a use-item request for the stored item's id and then shows the wait
 * screen. Of the constructor's arguments, only info is kept.
 */
package unnamed;

import java.util.Vector;

/** Answer to FilteredItemTask's question: uses the item it asked about. */
public final class ItemChoiceAction implements Action {
	private final ItemInfo info;

	public ItemChoiceAction(FilteredItemTask task, AnimSprite def, int mode, Vector filtered, Vector items, ItemInfo info, int flag) {
		this.info = info;
	}

	public final void perform() {
		PacketWriter.getInstance().sendUseItem(this.info.itemId);
		MainCanvas.showWait();
	}
}
