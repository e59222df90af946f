/*
 * Lazily creates the shared scene in current. capture pairs a scene with the screen shown now, and
 * restore puts both back, so each restore needs a capture made earlier.
 */
package unnamed;

/** The scene shown over the game by a scripted sequence; capture/restore keep the screen around a request. */
public final class SceneManager extends UiScreen {
	public static SceneManager current;

	public static SceneManager getInstance() {
		return current == null ? (current = new SceneManager()) : current;
	}

	public final Snapshot capture(SceneManager scene) {
		return new Snapshot(scene, MainCanvas.currentScreen);
	}

	public final void restore(Snapshot snapshot) {
		// Overwrites the static current, replacing any scene set since the capture.
		current = snapshot.scene;
		MainCanvas.currentScreen = snapshot.screen;
	}

	/** Drops the scene so it is built afresh for the new screen size. */
	public final void close() {
		current = null;
	}
}
