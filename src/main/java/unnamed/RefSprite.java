package unnamed;

import javax.microedition.lcdui.Graphics;

// the frames of the parent sequence, cut from the image refId
public final class RefSprite extends AnimSprite {
    public short refId;

    public final void draw(Graphics g, int frame, int x, int y, int transform) {
        SpriteSequence s = (SpriteSequence)RecordSaveStore.getEntryDef(this.parent);
        FrameDef f = RecordSaveStore.frames[s.spriteIds[frame]];
        RecordSaveStore.drawEntry(g, this.refId, f.srcX, f.srcY, f.width, f.height, x + s.offsetX[frame] * Display2.scale - (transform == Actor.LEFT ? f.width * Display2.scale + (s.offsetX[frame] * Display2.scale << 1) : 0), y + s.offsetY[frame] * Display2.scale, transform, 0);
    }
}
