package unnamed;

public final class GameClock extends Display2 {
    public static GameClock instance;

    public static GameClock getInstance() {
        if (instance == null) {
            instance = new GameClock();
        }
        return instance;
    }
}
