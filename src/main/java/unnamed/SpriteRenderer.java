/*
 * Draws a composite sprite from pieces cut out of one sheet image, scaled by UiScreen.scale.
 * frameIndices maps a frame number to an entry in sprites. Each piece of that entry names a
 * rectangle id in data and its x and y offsets in indices and offsets. The FrameRect with that id
 * gives the source region.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteRenderer {
   public byte[] frameIndices;
   public FrameRect[] frames;
   public Image sheet;
   public TileData[] sprites;
   public short flags;

   public final void drawSprite(Graphics g, int x, int y, int frame) {
      TileData sprite = this.sprites[this.frameIndices[frame]];

      // The loop runs over indices.length, so data and offsets must be at least that long.
      for(int i = 0; i < sprite.indices.length; ++i) {
         byte frameId = sprite.data[i];
         FrameRect found = null;

         // look up the source rectangle by its id
         for(int j = 0; j < this.frames.length; ++j) {
            if (this.frames[j].id == frameId) {
               found = this.frames[j];
               break;
            }
         }

         // Every id in data must exist in frames; otherwise rect stays null and the draw throws
         // NullPointerException.
         FrameRect rect = found;
         // Source and destination are both scaled: with scale 2, x 10 and offset 3 the piece lands
         // at x 26; transform 0 draws unrotated, and anchor 0 is treated as top-left.
         g.drawRegion(this.sheet, rect.srcX * UiScreen.scale, rect.srcY * UiScreen.scale, rect.width * UiScreen.scale, rect.height * UiScreen.scale, 0, x * UiScreen.scale + sprite.indices[i] * UiScreen.scale, y * UiScreen.scale + sprite.offsets[i] * UiScreen.scale, 0);
      }

   }
}
