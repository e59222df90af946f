/*
 * A lazily created singleton screen with no behaviour of its own beyond UiScreen and the static
 * active flag.
 */
package unnamed;

public final class TextInputScreen extends UiScreen {
	private static TextInputScreen instance;
	/** Set while this screen takes text; the keypad's confirm key then fires its centre soft key. */
	public static boolean active;

	public static TextInputScreen getInstance() {
		return instance == null ? (instance = new TextInputScreen()) : instance;
	}
}
