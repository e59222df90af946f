package unnamed;

public final class DelayedAction implements Action {
}
