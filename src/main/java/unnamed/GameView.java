package unnamed;

public class GameView {
}
