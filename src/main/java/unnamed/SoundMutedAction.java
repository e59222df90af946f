/*
 * Sets PlayerData's value to 0 before starting, so SoundStartAction then reads volume 0.
 */
package unnamed;

/** Sound menu choice: start with the volume at 0 (the player is made but not started). */
public final class SoundMutedAction implements Action {
	private final Action start;

	public SoundMutedAction(SoundPlayer player, Action start) {
		this.start = start;
	}

	public final void perform() {
		PlayerData.getInstance().setValue(0);
		this.start.perform();
	}
}
