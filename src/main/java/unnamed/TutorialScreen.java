package unnamed;

public final class TutorialScreen extends Display2 {
	public static TutorialScreen instance;
}
