/*
 * The state is set before the start action runs, so the stored choice is already in place even if
 * starting throws.
 */
package unnamed;

/** Sound menu choice: start, and from now on start without asking (state 1). */
public final class SoundAlwaysAction implements Action {
	private final SoundPlayer player;
	private final Action start;

	public SoundAlwaysAction(SoundPlayer player, Action start) {
		this.player = player;
		this.start = start;
	}

	public final void perform() {
		this.player.state = 1;
		this.start.perform();
	}
}
