/*
 * Base state for anything that moves in the world: a position from WorldObject, a walk target and
 * a per-tick step, jump and climb values, combat stats and an optional speech bubble. setPosition
 * places the actor with no walk pending. canMoveBy checks a step against the world's blocked
 * points. moveBy turns an accepted offset into a clamped per-tick step and marks the actor as
 * walking. The base paintSprite draws only the bubble.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Actor extends WorldObject {
    // direction value of a character facing left; it is also the sprite transform that mirrors it
    public static final int LEFT = 2;
    public int id;
    public short spriteId;
    public String name = "";
    public int targetX;
    public int targetY;
    public int moveX;
    public int moveY;
    public int speed = 4;
    public int height;
    public byte state;
    public byte direction;
    public byte frame;
    public short elevation;
    public int jumpY;
    public byte jumpSpeed;
    public byte jumpPower = 6;
    public boolean climbing;
    public boolean locked;
    public boolean busy;
    public int currentId;
    public byte category;
    public short worldId;
    public short health;
    public short maxHealth;
    public short armor;
    public short defense;
    public TextBox bubble;

    public void update() {
    }

    /**
     * The bubble sits above the head: its y is y + elevation - height, and both coordinates are
     * then scaled to screen pixels, e.g. y 50, elevation 0, height 30 at scale 2 gives 40.
     */
    public void paintSprite(Graphics g) {
        if (this.bubble != null) {
            this.bubble.paint(g, this.x * UiScreen.scale, (this.y + this.elevation - this.height) * UiScreen.scale);
        }
    }

    /**
     * Setting the target to the same point leaves no walk pending.
     */
    public final void setPosition(int x, int y) {
        this.targetX = this.x = x;
        this.targetY = this.y = y;
    }

    // Only a standing or walking actor moves, by at most speed + 8 each way (the farthest look-ahead
    // of a key; a path's steps from tile to tile are longer), onto a point that is not blocked.
    public final boolean canMoveBy(int dx, int dy) {
        return (this.state == 0 || this.state == 1) && Geometry.abs(dx) <= this.speed + 8 && Geometry.abs(dy) <= this.speed + 8 && !MainCanvas.world.isBlocked(this.x + dx, this.y + dy);
    }

    // walks toward the offset at no more than speed per tick
    public final void moveBy(int dx, int dy) {
        // Each axis is clamped on its own: with speed 4, moveBy(10, -2) gives a step of (4, -2).
        // State 1 is one of the two states that canMoveBy accepts.
        this.moveX = Math.max(-this.speed, Math.min(this.speed, dx));
        this.moveY = Math.max(-this.speed, Math.min(this.speed, dy));
        this.state = 1;
    }
}
