package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StatusItem
  extends MenuEntry
{
  private GameView owner;
  
  private final AnimSprite drawable;
  
  private final byte kind;
  
  public StatusItem(GameView owner, String text, Action action, AnimSprite as, byte kind)
  {
    super(text, action);
    this.owner = owner;
    this.drawable = as;
    this.kind = kind;
  }
  
  public final void drawIcon(Graphics g, int x, int y)
  {
    this.drawable.draw(g, x + Debug.cellSize / 2, y + Debug.cellSize / 2, 0, 3);
  }
  
  public final void logStats()
  {
    if (this.kind == Debug.activeTab)
    {
      GameView.select(this.drawable);
      String text = "";
      Debug.clear();
      text = text + RecordSaveStore.getEntryName(this.drawable);
      Debug.addLine(text);
      
      text = "" + MainCanvas.formatDurationShort(this.drawable.params[0], this.drawable.params[1], false);
      Debug.addLine(ConstantStrings.timeLabel + text);
      
      Debug.addLine(ConstantStrings.levelLabel + RecordSaveStore.getLevel(this.drawable));
      
      Debug.addLine(ConstantStrings.prefixLabels[0] + GameView.selection.title);
    }
  }
}
