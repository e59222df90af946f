package unnamed;

public class ScrollPhysics {
}
