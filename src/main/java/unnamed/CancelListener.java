package unnamed;

public final class CancelListener implements Action {
}
