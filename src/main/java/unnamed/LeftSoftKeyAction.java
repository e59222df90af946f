package unnamed;

public final class LeftSoftKeyAction implements Action {
}
