/*
 * Holds only the static prepare hook, which does nothing; no state is kept.
 */
package unnamed;

public final class ScreenState {
	/** Called as the client enters state 3; no screen of this client keeps state to set up there. */
	public static void prepare() {
	}
}
