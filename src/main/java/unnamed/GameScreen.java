package unnamed;

public class GameScreen extends Display2 {
}
