package unnamed;

public class PrimarySelection {
}
