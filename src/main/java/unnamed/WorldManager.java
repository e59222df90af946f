package unnamed;

public class WorldManager {
}
