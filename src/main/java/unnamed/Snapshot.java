/*
 * An immutable pair: both fields are final and set once in the constructor, so restore gets back
 * exactly what capture stored.
 */
package unnamed;

/** What SceneManager.capture keeps: the scene and the screen shown at that moment. */
public final class Snapshot {
	public final SceneManager scene;
	public final Screen screen;

	public Snapshot(SceneManager scene, Screen screen) {
		this.scene = scene;
		this.screen = screen;
	}
}
