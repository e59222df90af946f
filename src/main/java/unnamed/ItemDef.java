package unnamed;

public class ItemDef {
}
