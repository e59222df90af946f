/*
 * Declares a final subclass of AnimSprite that adds no members or behaviour of its own.
 */
package unnamed;

public final class LabelSprite extends AnimSprite {
}
