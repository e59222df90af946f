/*
 * A single, lazily created view that scrolls the world. setTarget jumps straight onto an actor,
 * follow eases toward it each frame unless pinned, and moveTo clamps every centring request to the
 * range 0..range.
 */
package unnamed;

public final class Camera {
    private static Camera instance;
    // set while a screen holds the view on a point of its own; the target is not followed then
    public static boolean pinned;
    // top-left corner of the view, in pixels
    public int x;
    public int y;
    // the largest x and y the view may take
    public int rangeX;
    public int rangeY;
    public long idleTime;
    public Actor target;

    public static Camera getInstance() {
        if (instance == null) {
            instance = new Camera();
        }
        return instance;
    }

    // centres the view on a point, kept inside the range
    public final void moveTo(int px, int py) {
        // E.g. on a 240-wide screen, centring on px 100 asks for x -20, which is clamped to 0.
        // While rangeX is 0 the view stays at the left edge.
        this.x = Math.max(0, Math.min(this.rangeX, px - MainCanvas.screenWidth / 2));
        this.y = Math.max(0, Math.min(this.rangeY, py - MainCanvas.screenHeight / 2));
    }

    public final void setTarget(Actor target) {
        this.target = target;
        this.snapToTarget();
    }

    public final void snapToTarget() {
        if (this.target != null) {
            this.moveTo(this.target.x * UiScreen.scale, this.target.y * UiScreen.scale);
        }
    }

    // each frame the view closes half the distance to the target
    public final void follow() {
        if (this.target != null && !pinned) {
            int vx = this.x;
            int vy = this.y;
            this.snapToTarget();
            // Rounding away from zero keeps every step at least 1 pixel, so the view always
            // arrives: a gap of 5 moves 3, -5 moves -3, and 1 moves 1.
            this.x = vx + (this.x - vx) / 2 + (this.x - vx) % 2;
            this.y = vy + (this.y - vy) / 2 + (this.y - vy) % 2;
        }
    }
}
