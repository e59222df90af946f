package unnamed;

public final class PurchaseAction implements Action {
}
