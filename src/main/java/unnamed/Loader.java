package unnamed;

public class Loader {
}
