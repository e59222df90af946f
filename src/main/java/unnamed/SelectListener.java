package unnamed;

public final class SelectListener implements Action {
}
