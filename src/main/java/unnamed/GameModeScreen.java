/*
 * Closing also resets busy, so a screen rebuilt after a close never starts out blocking the game
 * menu.
 */
package unnamed;

public final class GameModeScreen extends UiScreen {
	public static GameModeScreen instance;
	/** While set, the options screen keeps the game menu from opening. */
	public static boolean busy;

	/** Drops the screen so it is built afresh for the new screen size. */
	public final void close() {
		busy = false;
		instance = null;
	}
}
