package unnamed;

public class EntryScreen extends Display2 {
}
