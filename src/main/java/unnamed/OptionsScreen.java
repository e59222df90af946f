/*
 * Screen with only a static instance field; it adds no behaviour to UiScreen.
 */
package unnamed;

public final class OptionsScreen extends UiScreen {
	public static OptionsScreen instance;
}
