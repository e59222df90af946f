package unnamed;

public abstract class AnimSprite {
}
