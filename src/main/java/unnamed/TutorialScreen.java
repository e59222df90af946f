/*
 * An empty screen subclass with one shared static instance slot, unset here.
 */
package unnamed;

public final class TutorialScreen extends UiScreen {
	public static TutorialScreen instance;
}
