package unnamed;

public class ObjectDef {
}
