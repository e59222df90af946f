/*
 * Holds one point x, y with an optional code and lift; the constructors leave any field they do
 * not set at 0.
 */
package unnamed;

public final class PathStep {
    public int x;
    public int y;
    public int code;
    public int lift;

    public PathStep() {
    }

    public PathStep(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public PathStep(int x, int y, int code) {
        this(x, y);
        this.code = code;
    }
}
