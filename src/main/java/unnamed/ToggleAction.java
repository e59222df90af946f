package unnamed;

public final class ToggleAction implements Action {
}
