/*
 * Lazily created holder of the last finished round. Its six-slot actors array starts empty, and
 * animFrames is a static one-frame table shared by all.
 */
package unnamed;

/** The finished round shown by ScoreScreen: its name, length and the six players' actors. */
public final class GameState {
    private static GameState instance;
    public static byte[][] animFrames = {{0}};
    public String name;
    public int duration;
    public Actor[] actors = new Actor[6];

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }
}
