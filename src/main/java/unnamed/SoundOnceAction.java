/*
 * Runs the start action and leaves the player's state untouched, unlike the always and never
 * choices.
 */
package unnamed;

/** Sound menu choice: start this once; the choice is put off, so the menu asks again next time. */
public final class SoundOnceAction implements Action {
	private final Action start;

	public SoundOnceAction(SoundPlayer player, Action start) {
		this.start = start;
	}

	public final void perform() {
		this.start.perform();
	}
}
