package unnamed;

public class SceneManager {
}
