/*
 * A UiScreen kept as one instance, which getInstance builds on first use.
 */
package unnamed;

public final class GameClock extends UiScreen {
    public static GameClock instance;

    public static GameClock getInstance() {
        if (instance == null) {
            instance = new GameClock();
        }
        return instance;
    }
}
