/*
 * Menu entry that pairs its text and action with an icon, which drawIcon draws at the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconItem
  extends MenuEntry
{
  private final Icon icon;
  
  public IconItem(ItemPanel tools, String text, Action action, Icon icon)
  {
    super(text, action);
    
    this.icon = icon;
  }
  
  public final void drawIcon(Graphics g, int x, int y)
  {
    this.icon.draw(g, x, y, 0, 3);
  }
}
