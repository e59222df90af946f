/*
 * Reads the screen only when performed, so the item sent is the one selected when OK is pressed.
 */
package unnamed;

/** Answer to the purchase code prompt: sends the selected shop cell with the typed code. */
public final class PurchaseAction implements Action {
	private final ItemGridScreen screen;

	public PurchaseAction(ItemGridScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		// selectedIndex must lie within items; an index out of range throws from elementAt.
		ItemData item = (ItemData) this.screen.items.elementAt(this.screen.selectedIndex);
		ItemGridRequests.getInstance().sendSelection(this.screen.currentLevel, item.number, MainCanvas.prompt.getText());
		MainCanvas.showWait();
	}
}
