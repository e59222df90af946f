/*
 * Takes the selected cell's item from the grid screen and sends its number, the current level and
 * the prompt's text, then shows the wait screen.
 */
package unnamed;

/** Answer to the confirm prompt for the selected shop cell: sends the selection with the typed text. */
public final class ItemConfirmAction implements Action {
	private final ItemGridScreen screen;

	public ItemConfirmAction(ItemGridScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		// selectedIndex must be a valid index into items, or elementAt throws
		// ArrayIndexOutOfBoundsException.
		ItemData item = (ItemData) this.screen.items.elementAt(this.screen.selectedIndex);
		ItemGridRequests.getInstance().sendSelection(this.screen.currentLevel, item.number, MainCanvas.prompt.getText());
		MainCanvas.showWait();
	}
}
