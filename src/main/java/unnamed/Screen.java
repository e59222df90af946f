package unnamed;

public class Screen extends BaseScene {
}
