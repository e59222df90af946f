/*
 * A concrete Actor that adds nothing, so it can be instantiated directly.
 */
package unnamed;

public final class GameObject extends Actor {
}
