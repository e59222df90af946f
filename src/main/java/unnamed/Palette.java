/*
 * Constant table of packed RGB colours indexed by role; Painter.fillHighlight uses entry 4.
 */
package unnamed;

/** The UI colours: 0 text, 1 light text, 2 panel fill, 3 panel border, 4 highlight, 5 alternate panel fill, 6 field fill. */
public final class Palette {
    public static final int[] colors = {0x000000, 0xFFFFFF, 0x2D4C7A, 0xC8D7F0, 0x6C9BD2, 0x1F3A2A, 0xF4F4F4};
}
