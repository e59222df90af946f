package unnamed;

public class HudScreen extends Display2 {
}
