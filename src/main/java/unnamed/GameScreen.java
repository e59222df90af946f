/*
 * softKeyWidth is static, so it is one value for every screen; it stays 0 until layout sets it.
 */
package unnamed;

/** A game screen; softKeyWidth is the width of each soft key's touch area (set by LayoutManager.recalc). */
public class GameScreen extends UiScreen {
    public static int softKeyWidth;
}
