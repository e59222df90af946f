package unnamed;

public class UpdatableItem {
}
