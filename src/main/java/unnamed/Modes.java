package unnamed;

public class Modes {
}
