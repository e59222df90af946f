package unnamed;

public class Debug {
}
