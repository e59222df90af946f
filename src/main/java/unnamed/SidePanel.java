/*
 * A lazily created singleton with one empty resize hook; it holds no other state.
 */
package unnamed;

public final class SidePanel {
	public static SidePanel instance;

	public static SidePanel getInstance() {
		return instance == null ? (instance = new SidePanel()) : instance;
	}

	/** Called after the screen size changes; the panel keeps no layout of its own. */
	public final void onResize() {
	}
}
