package unnamed;

public class TransitionManager {
}
