/*
 * Draws one part of a multi-part sprite, where spriteIds, offsetX and offsetY are parallel arrays
 * indexed by part and the offsets are scaled by UiScreen.scale. pass is passed on as the region
 * transform; when it equals Actor.LEFT, x moves left by the part width plus twice the offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteSequence extends AnimSprite {
    public byte layer;
    public byte flags;
    public short[] spriteIds;
    public byte[] offsetX;
    public byte[] offsetY;

    public final void draw(Graphics graphics, int index, int x, int y, int pass) {
        // An index of -1 draws nothing. An index of 2000 or more uses cached icons, skipping any
        // whose lastUsed is -1; anything lower reads the frame table.
        if (this.index != -1) {
            if (this.index >= 2000) {
                CacheEntry icon;
                if ((icon = RecordSaveStore.getIconCached(spriteIds[index])).lastUsed == -1) {
                    return;
                }
                graphics.drawRegion(icon.image, 0, 0, icon.width, icon.height, pass, (x + (offsetX[index] * UiScreen.scale)) - (pass == Actor.LEFT ? icon.width + (offsetX[index] * UiScreen.scale << 1) : 0), y + (offsetY[index] * UiScreen.scale), 0);
                return;
            }
            FrameDef entry = RecordSaveStore.frames[spriteIds[index]];
            RecordSaveStore.drawEntry(graphics, entry.imageId, entry.srcX, entry.srcY, entry.width, entry.height, (x + (offsetX[index] * UiScreen.scale)) - (pass == Actor.LEFT ? entry.width * UiScreen.scale + (offsetX[index] * UiScreen.scale << 1) : 0), y + (offsetY[index] * UiScreen.scale), pass, 0);
        }
    }
}
