package unnamed;

public final class NextStepAction implements Action {
}
