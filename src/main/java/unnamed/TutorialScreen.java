package unnamed;

public class TutorialScreen extends Display2 {
}
