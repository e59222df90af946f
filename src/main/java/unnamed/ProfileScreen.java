/*
 * A lazily created singleton screen whose only own method is an empty layout hook; everything else
 * comes from UiScreen.
 */
package unnamed;

public final class ProfileScreen extends UiScreen {
	public static ProfileScreen instance;

	public static ProfileScreen getInstance() {
		return instance == null ? (instance = new ProfileScreen()) : instance;
	}

	/** Called after the screen size changes; this screen keeps no layout of its own. */
	public final void rebuildLayout() {
	}
}
