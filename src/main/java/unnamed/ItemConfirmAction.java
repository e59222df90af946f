package unnamed;

public final class ItemConfirmAction implements Action {
}
