package unnamed;

public class GameModeScreen extends Display2 {
}
