package unnamed;

public final class OptionsScreen extends Display2 {
	public static OptionsScreen instance;
}
