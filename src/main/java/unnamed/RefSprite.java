/*
 * Draws one frame of the parent's sequence from image refId and mirrors its position when the
 * actor faces left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// the frames of the parent sequence, cut from the image refId
public final class RefSprite extends AnimSprite {
    public short refId;

    public final void draw(Graphics g, int frame, int x, int y, int transform) {
        SpriteSequence s = (SpriteSequence)RecordSaveStore.getEntryDef(this.parent);
        FrameDef f = RecordSaveStore.frames[s.spriteIds[frame]];
        // Offsets are multiplied by UiScreen.scale. For Actor.LEFT, x moves back by the frame
        // width plus twice the offset: with offset 2, width 10, scale 1 and x 50, the frame spans
        // 38 to 48, the mirror of 52 to 62.
        RecordSaveStore.drawEntry(g, this.refId, f.srcX, f.srcY, f.width, f.height, x + s.offsetX[frame] * UiScreen.scale - (transform == Actor.LEFT ? f.width * UiScreen.scale + (s.offsetX[frame] * UiScreen.scale << 1) : 0), y + s.offsetY[frame] * UiScreen.scale, transform, 0);
    }
}
