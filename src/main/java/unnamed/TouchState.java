/*
 * A single static flag, false until other code sets it.
 */
package unnamed;

/** Set while the native command list is shown in place of the canvas. */
public final class TouchState {
    public static boolean listShown;
}
