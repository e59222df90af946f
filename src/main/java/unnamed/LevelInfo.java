package unnamed;

public class LevelInfo {
}
