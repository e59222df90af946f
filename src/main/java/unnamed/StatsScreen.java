package unnamed;

public class StatsScreen extends Display2 {
}
