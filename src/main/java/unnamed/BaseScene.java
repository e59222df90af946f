package unnamed;

public class BaseScene {
}
