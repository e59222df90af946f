package unnamed;

public class Spot {
}
