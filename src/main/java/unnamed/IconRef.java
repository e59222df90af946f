/*
 * Holds a single short image id.
 */
package unnamed;

public final class IconRef {
    public short imageId;
}
