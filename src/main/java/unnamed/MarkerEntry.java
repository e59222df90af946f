package unnamed;

public class MarkerEntry {
}
