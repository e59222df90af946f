/*
 * Adds a single int to Actor; all movement state is inherited.
 */
package unnamed;

// a pet that walks after the character whose id is ownerId
public final class FollowerMonster extends Actor {
    public int ownerId;
}
