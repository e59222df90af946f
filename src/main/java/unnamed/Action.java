/*
 * Implementations keep whatever they need in their own fields and do all their work in perform(),
 * which takes and returns nothing.
 */
package unnamed;

/**
 * A deferred command: a menu pick, a dialog answer or a soft key.
 */
public interface Action {
    void perform();
}
