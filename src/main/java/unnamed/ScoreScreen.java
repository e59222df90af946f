package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScoreScreen extends DialogScreen {
   public String title;
   public byte kind;
   private int boxWidth = 200;
   private int boxHeight = (short)(UiScreen.rowHeight * 11);
   public int hits;
   public int misses;
   public int bestStreak;
   public int moves;
   public int duration;

   public ScoreScreen() {
      this.duration = GameState.getInstance().duration;
      this.leftCommand = new MenuEntry(ConstantStrings.okText, 0);
   }

   /** The OK soft key closes the panel. */
   public final void commandSelected(int cmd) {
      MainCanvas.dialog = null;
   }

   public final void paint(Graphics g) {
      MainCanvas.layout.drawPanel(g, (MainCanvas.screenWidth - this.boxWidth) / 2, (MainCanvas.screenHeight - this.boxHeight) / 2, this.boxWidth, this.boxHeight, Palette.colors[2], Palette.colors[3], 1);
      g.translate((MainCanvas.screenWidth - this.boxWidth) / 2, (MainCanvas.screenHeight - this.boxHeight) / 2);
      int y = UiScreen.rowHeight;
      MainCanvas.textFont.drawString(g, (new StringBuffer(String.valueOf(GameState.getInstance().name))).toString(), this.boxWidth / 2, y - UiScreen.rowHeight / 2 - 2 * UiScreen.padding, 2);
      y += UiScreen.rowHeight / 2 + 2 * UiScreen.padding;
      MainCanvas.textFont.drawString(g, StringCipher.decode("\u001a'\u00aaq\u0143&5u5?1\u1ee64{(5\u1ef11g", 'n'), this.boxWidth / 2, y, 2);
      y += UiScreen.rowHeight + 6 * UiScreen.padding;
      MainCanvas.titleFont.drawString(g, this.title, this.boxWidth / 2, y, 2);
      y += UiScreen.rowHeight << 1;

      int index;
      for(index = 0; index < 6; ++index) {
         if (this.kind == GameState.getInstance().actors[index].kind) {
            ImageEntry sprite = RecordSaveStore.getEntry(GameState.getInstance().actors[index].spriteId);
            if (sprite.index != -1) {
               int frameHeight = sprite.imageHeight / 5;
               g.drawRegion(sprite.image, 0, GameState.animFrames[0][0] * frameHeight, sprite.imageWidth, frameHeight, 0, this.boxWidth / 2, y + UiScreen.rowHeight / 2, 3);
            }
         }
      }

      y += UiScreen.rowHeight / 2;

      y += UiScreen.rowHeight;
      MainCanvas.textFont.drawString(g, StringCipher.decode("\u0011/\u1e86&i)\u01fb\u1eaf.to", 'E'), 10, y, 0);
      MainCanvas.captionFont.drawString(g, (new StringBuffer()).append(this.hits).toString(), this.boxWidth - 20, y + UiScreen.rowHeight / 2 - UiScreen.digitHeight / 2, 1);
      y += UiScreen.rowHeight;
      MainCanvas.textFont.drawString(g, StringCipher.decode("\u000e2\u1e9d3~\u015c.{b", 'Z'), 10, y, 0);
      MainCanvas.captionFont.drawString(g, (new StringBuffer()).append(this.misses).toString(), this.boxWidth - 20, y + UiScreen.rowHeight / 2 - UiScreen.digitHeight / 2, 1);
      y += UiScreen.rowHeight;
      MainCanvas.textFont.drawString(g, StringCipher.decode("\u001a&\u1e91?r'< \u1ee9mx", 'N'), 10, y, 0);
      MainCanvas.captionFont.drawString(g, (new StringBuffer()).append(this.bestStreak).toString(), this.boxWidth - 20, y + UiScreen.rowHeight / 2 - UiScreen.digitHeight / 2, 1);
      y += UiScreen.rowHeight;
      MainCanvas.textFont.drawString(g, StringCipher.decode("\u0014(\u1e83-d+.\u1eea&i\u015b\u01fb\u1eaf.to", '`'), 10, y, 0);
      MainCanvas.captionFont.drawString(g, (new StringBuffer()).append(this.moves).toString(), this.boxWidth - 20, y + UiScreen.rowHeight / 2 - UiScreen.digitHeight / 2, 1);
      super.paint(g);
   }
}
