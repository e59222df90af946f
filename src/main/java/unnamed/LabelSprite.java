package unnamed;

public class LabelSprite extends AnimSprite {
}
