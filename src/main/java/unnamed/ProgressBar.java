/*
 * A single shared scroll indicator: setRange sizes the bar from content and viewport lengths,
 * setPosition stores scroll positions and recomputes the bar's offset, and draw paints the bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
   private static ProgressBar instance;
   private int total;
   private int value;
   private int barLength;
   private int offset;
   private int startPos;
   private int endPos;
   private boolean hidden = false;

   public static ProgressBar getInstance() {
      return instance == null ? (instance = new ProgressBar()) : instance;
   }

   public final void setRange(int max, int size) {
      if(max < size) {
         this.hidden = true;
      } else {
         this.hidden = false;
         this.value = max;
         this.total = size;
         // The bar scales with the visible share, e.g. content 400 and viewport 200 give
         // 200*200/400 = 100 pixels.
         this.barLength = size * size / max;
         if(this.barLength <= 0) {
            this.barLength = 1;
         }

      }
   }

   public final void setPosition(int start, int end) {
      this.startPos = start;
      this.endPos = end;
      // E.g. start 50, value 400, total 200 gives 5000/400 = 12, times 200 = 2400, drawn at 24.
      if(!this.hidden && (Geometry.abs(end - start) > 5 || MainCanvas.scroll.velocity != 0 || MainCanvas.scroll.dragging)) {
         // offset is kept scaled by 100
         this.offset = start * 100 / (this.value * 100 / 100) * (this.total * 100 / 100);
      }

   }

   public final void draw(Graphics g, int x, int y) {
      if(!this.hidden && (Geometry.abs(this.endPos - this.startPos) > 5 || MainCanvas.scroll.velocity != 0 || MainCanvas.scroll.dragging)) {
         g.setColor(6201499);
         // The clip is a 6-wide strip around the 4-wide bar, covering the viewport height plus a
         // pixel each side.
         g.setClip(x - 1, -1, 6, this.total + 2);
         g.fillRect(x, 0 + this.offset / 100, 4, this.barLength);
      }

   }
}
