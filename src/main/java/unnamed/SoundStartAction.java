/*
 * Sets the volume first. It then looks up the sound whose kind matches this byte written as
 * decimal text, and plays that sound's bytes.
 */
package unnamed;

/** Starts the sound stored under this kind at the volume kept in PlayerData. */
public final class SoundStartAction implements Action {
	private final SoundPlayer player;
	private final byte kind;

	public SoundStartAction(SoundPlayer player, byte kind) {
		this.player = player;
		this.kind = kind;
	}

	public final void perform() {
		this.player.setVolume(PlayerData.getInstance().value);
		int i = this.player.indexOfKind(String.valueOf(this.kind));
		// A negative index means no sound of this kind is stored, and nothing plays.
		if (i >= 0) {
			this.player.playSound((byte[]) SoundPlayer.getSounds(this.player).elementAt(i));
		}
	}
}
