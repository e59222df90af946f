/*
 * A UiScreen that adds only a static instance field, which starts null.
 */
package unnamed;

public final class EntryScreen extends UiScreen {
	public static EntryScreen instance;
}
