/*
 * Only records state 0 on the player; nothing is started or stopped here.
 */
package unnamed;

/** Sound menu choice: no sound, and ignore later menu requests (state 0). */
public final class SoundNeverAction implements Action {
	private final SoundPlayer player;

	public SoundNeverAction(SoundPlayer player) {
		this.player = player;
	}

	public final void perform() {
		this.player.state = 0;
	}
}
