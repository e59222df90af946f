package unnamed;

/** The skin used on every device. */
public final class StandardLayout extends LayoutManager {
}
