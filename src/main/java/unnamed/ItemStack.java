package unnamed;

/** A quantity of one reward item. */
public final class ItemStack {
    public int quantity;
}
