/*
 * Keeps one shared WorldMapScreen, which close() discards.
 */
package unnamed;

public final class WorldMapScreen extends UiScreen {
	public static WorldMapScreen instance;

	/** Drops the map so it is built afresh for the new screen size. */
	public static void close() {
		instance = null;
	}
}
