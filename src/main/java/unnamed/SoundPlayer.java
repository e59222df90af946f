/*
 * Plays short sound clips held as byte arrays through one shared MIDP Player, kept in the static
 * instance. addSound records a clip with a decimal label for its kind and plays it at once.
 * playSound closes any current player before it builds a new one, and setVolume adjusts or stops
 * the live player while storing the level later plays use. showMenu chooses, by state, between
 * doing nothing, starting sound directly and offering a dialog of sound choices.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
	private Player player;

	public static SoundPlayer instance = new SoundPlayer();

	/**
	 * Starts at -1; 0 makes showMenu return at once, 1 runs the start action with no menu, and any
	 * other value goes on to the menu path.
	 */
	public int state = -1;

	private int volume;

	private Vector sounds;

	private Vector kinds;

	public final void showMenu(String title, byte kind) {
		if (this.state == 0) {
			return;
		}

		Action action = new SoundStartAction(this, kind);
		if (this.state == 1) {
			action.perform();
			return;
		}

		Vector options = new Vector();
		if (WorldScreen.skipSoundMenu) {
			// Divides the player data value by ten with integer division, so 250 becomes 25, then
			// starts without asking.
			PlayerData.getInstance().setValue(PlayerData.getInstance().value / 10);
			action.perform();
			return;
		}

		MenuEntry q2 = new MenuEntry(ConstantStrings.soundOptionLabels[1], new SoundAlwaysAction(this, action));
		options.addElement(q2);
		MenuEntry q = new MenuEntry(ConstantStrings.soundOptionLabels[2], new SoundMutedAction(this, action));
		options.addElement(q);
		MenuEntry q3 = new MenuEntry(ConstantStrings.soundExtraLabel, new SoundNeverAction(this));
		options.addElement(q3);
		MenuEntry q4 = new MenuEntry(ConstantStrings.soundOptionLabels[0], new SoundOnceAction(this, action));
		options.addElement(q4);
		MainCanvas.showDialogOptions(title, options);
	}

	/**
	 * Linear search; it creates kinds on first use, so before any addSound it returns -1.
	 */
	public final int indexOfKind(String string) {
		if (this.kinds == null) {
			this.kinds = new Vector();
		}

		for (int i = 0; i < this.kinds.size(); i++) {
			if (((String) this.kinds.elementAt(i)).equals(string)) {
				return i;
			}
		}

		return -1;
	}

	public final void addSound(byte[] is, byte type) {
		if (this.sounds == null) {
			this.sounds = new Vector();
			this.kinds = new Vector();
		}

		try {
			// kinds and sounds grow together, so an index from indexOfKind addresses sounds too.
			this.kinds.addElement(new StringBuffer().append(type).toString());
			this.sounds.addElement(is);
			instance.playSound(is);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}

	}

	public final void stopPlayer() {
		if (this.player != null) {
			if (this.player.getState() == Player.STARTED) {
				try {
					this.player.stop();
				} catch (MediaException mediaexception) {
					mediaexception.printStackTrace();
				}

			}

			// A closed Player cannot be restarted, which is why playSound always creates a fresh
			// one.
			this.player.close();
		}

	}

	public final void playSound(byte[] is) {
		this.stopPlayer();
		try {
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(is);
			this.player = Manager.createPlayer(bytearrayinputstream,
					StringDecoder.decode("f}mcd#`gky", 7));
			this.player.setLoopCount(1);
			bytearrayinputstream.close();
			// With volume 0 or less the player is created but not started; a later setVolume above
			// zero starts it while it is not closed.
			if (this.volume <= 0) {
				return;
			}

			this.player.start();
			VolumeControl volumecontrol = (VolumeControl) this.player
					.getControl(StringDecoder.decode("UkisjmJeex\u007fac", 35));
			// Scales by 20, so volume 5 gives level 100, the top of the VolumeControl range.
			volumecontrol.setLevel(this.volume * 20);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}

	}

	public final void setVolume(int i) {
		if (this.player != null && this.player.getState() != Player.CLOSED) {
			try {
				if (i > 0) {
					this.player.start();
					VolumeControl volumecontrol = (VolumeControl) this.player
							.getControl(StringDecoder.decode("IomwnaFii|{eg", 31));
					volumecontrol.setLevel(i * 20);
				} else {
					this.player.stop();
				}
			} catch (MediaException mediaexception) {
				mediaexception.printStackTrace();
			}

		}

		this.volume = i;
	}

	public static Vector getSounds(SoundPlayer player) {
		return player.sounds;
	}
}
