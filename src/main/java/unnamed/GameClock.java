package unnamed;

public class GameClock {
}
