/*
 * Holds state for three particles tied to one base point, kept in parallel arrays indexed 0 to 2.
 */
package unnamed;

public final class Sparkle {

    public int baseX;

    public int baseY;

    public int[] xOffsets;

    public int[] yOffsets;

    public byte[] kinds;

    public byte[] directions;

    public byte[] lifetimes;

    /**
     * Each particle gets a kind from Geometry.random(8), y offsets 0, -20 and -40 that stack the
     * three vertically, a random direction of 1 or -1, and a lifetime of 6; x offsets stay 0, and
     * the character argument is ignored.
     */
    public Sparkle(Character character, int baseX, int baseY) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.xOffsets = new int[3];
        this.yOffsets = new int[3];
        this.kinds = new byte[3];
        this.directions = new byte[3];
        this.lifetimes = new byte[3];

        for(int i = 0; i < 3; ++i) {
            this.kinds[i] = (byte)Geometry.random(8);
            this.yOffsets[i] = -i * 20;
            this.directions[i] = (byte)(Geometry.random(2) == 0 ? 1 : -1);
            this.lifetimes[i] = 6;
        }

    }
}
