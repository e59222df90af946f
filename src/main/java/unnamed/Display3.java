package unnamed;

public class Display3 {
}
