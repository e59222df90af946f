package unnamed;

public class WorldMapScreen extends Display2 {
}
