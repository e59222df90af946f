package unnamed;

public final class ConfirmExitAction implements Action {
}
