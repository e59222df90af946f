/*
 * Screen base class that adds only the array of entries it shows.
 */
package unnamed;

/** A panel screen whose buttons (items) are laid out in a row. */
public class MenuPanel extends UiScreen {
    public MenuEntry[] items;
}
