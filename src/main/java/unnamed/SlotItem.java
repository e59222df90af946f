/*
 * Menu entry with an icon and a kind, which puts the icon's label and time into the info panel
 * only while its kind is the active tab.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlotItem
  extends MenuEntry
{
  private final Icon icon;
  
  private final int kind;
  
  public SlotItem(ItemPanel tools, String text, int width, int height, Icon icon, int kind)
  {
    super(text, 9, height);
    
    this.icon = icon;
    this.kind = kind;
  }
  
  public final void drawIcon(Graphics g, int x, int y)
  {
    // Both coordinates are shifted by half a cell, so the icon is drawn from the cell's midpoint.
    this.icon.draw(g, x + InfoPanel.cellSize / 2, y + InfoPanel.cellSize / 2, 0, 3);
  }
  
  public final void showDetails()
  {
    if (this.kind == InfoPanel.activeTab)
    {
      InfoPanel.clear();
      InfoPanel.addLine(this.icon.label);
      
      String text = "" + MainCanvas.formatDurationShort(this.icon.timeMajor, this.icon.timeMinor, false);
      InfoPanel.addLine(ConstantStrings.timeLabel + text);
    }
  }
}
