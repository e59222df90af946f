package unnamed;

public class StateManager {
}
