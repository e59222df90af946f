/*
 * Menu entry backed by an animated sprite, which selects that sprite in GameView and fills the
 * info panel with its name, time, level and selection title while its kind is the active tab.
 */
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
    this.drawable.draw(g, x + InfoPanel.cellSize / 2, y + InfoPanel.cellSize / 2, 0, 3);
  }
  
  public final void showDetails()
  {
    if (this.kind == InfoPanel.activeTab)
    {
      // The selection must be set first, because the last line reads GameView.selection's title.
      GameView.select(this.drawable);
      String text = "";
      InfoPanel.clear();
      text = text + RecordSaveStore.getEntryName(this.drawable);
      InfoPanel.addLine(text);
      
      // params[0] and params[1] give the two time parts for the short duration text.
      text = "" + MainCanvas.formatDurationShort(this.drawable.params[0], this.drawable.params[1], false);
      InfoPanel.addLine(ConstantStrings.timeLabel + text);
      
      InfoPanel.addLine(ConstantStrings.levelLabel + RecordSaveStore.getLevel(this.drawable));
      
      InfoPanel.addLine(ConstantStrings.prefixLabels[0] + GameView.selection.title);
    }
  }
}
