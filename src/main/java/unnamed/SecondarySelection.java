package unnamed;

public class SecondarySelection {
}
