package unnamed;

public abstract class LayoutManager {
}
