/*
 * A lazily created singleton screen; beyond UiScreen it adds only an empty layout hook.
 */
package unnamed;

public final class StatsScreen extends UiScreen {
	public static StatsScreen instance;

	public static StatsScreen getInstance() {
		return instance == null ? (instance = new StatsScreen()) : instance;
	}

	/** Called after the screen size changes; this screen keeps no layout of its own. */
	public final void updateLayout() {
	}
}
