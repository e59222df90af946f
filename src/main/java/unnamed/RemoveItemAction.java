/*
 * Sends a remove request for the stored index, cast to short, then shows the wait screen.
 */
package unnamed;

public final class RemoveItemAction implements Action {
	private final int index;

	public RemoveItemAction(ItemPanel connection, int index) {
		this.index = index;
	}

	public final void perform() {
		PacketWriter.getInstance().sendRemoveItem((short) this.index);
		MainCanvas.showWait();
	}
}
