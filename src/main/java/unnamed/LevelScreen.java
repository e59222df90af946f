package unnamed;

public class LevelScreen extends Display2 {
}
