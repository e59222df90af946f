/*
 * A world object that the constructor fills in full: kind and position from WorldObject, plus its
 * loop count and type.
 */
package unnamed;

public final class Effect extends WorldObject {
    public int loops;
    public int type;

    public Effect(int kind, int x, int y, int loops, int type) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.loops = loops;
        this.type = type;
    }
}
