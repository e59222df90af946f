package unnamed;

public class StandardLayout extends LayoutManager {
}
