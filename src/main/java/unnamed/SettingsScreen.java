/*
 * A UiScreen whose only own member besides instance is an empty layout hook.
 */
package unnamed;

public final class SettingsScreen extends UiScreen {
	public static SettingsScreen instance;

	/** Called after the screen size changes; this screen keeps no layout of its own. */
	public final void refreshLayout() {
	}
}
