package unnamed;

public class RefSprite extends AnimSprite {
}
