package unnamed;

public class GameReset {
}
