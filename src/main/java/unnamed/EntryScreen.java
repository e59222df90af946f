package unnamed;

public final class EntryScreen extends Display2 {
	public static EntryScreen instance;
}
