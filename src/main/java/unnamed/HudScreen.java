/*
 * Provides one HUD screen, created on the first getInstance call and reused after that, whose
 * layout step does nothing.
 */
package unnamed;

public final class HudScreen extends UiScreen {
	public static HudScreen instance;

	public static HudScreen getInstance() {
		return instance == null ? (instance = new HudScreen()) : instance;
	}

	/** Called after the screen size changes; this screen keeps no layout of its own. */
	public final void layout() {
	}
}
