/*
 * Lazily created singleton screen holding the stage index that NetworkManager uses to pick the
 * server host and port.
 */
package unnamed;

public final class LevelScreen extends UiScreen {
	public static LevelScreen instance;
	/** Stage of the level table the selected level belongs to. */
	public int stageIndex;

	public static LevelScreen getInstance() {
		return instance == null ? (instance = new LevelScreen()) : instance;
	}

	/** Called after the screen size changes; this screen keeps no layout of its own. */
	public final void rebuild() {
	}
}
