package unnamed;

public final class ItemChoiceAction implements Action {
}
