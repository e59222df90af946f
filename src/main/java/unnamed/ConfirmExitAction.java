/*
 * Keeps the grid screen it was built for and hands it command id 2; that id has to match the
 * screen's own handler.
 */
package unnamed;

/** Button of the "cannot take this cell" notice: leaves the shop as its close soft key does. */
public final class ConfirmExitAction implements Action {
	private final ItemGridScreen screen;

	public ConfirmExitAction(ItemGridScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.commandSelected(2);
	}
}
