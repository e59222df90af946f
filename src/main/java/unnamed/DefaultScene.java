/*
 * Scene that hands update and painting to BaseScene and does nothing on animate.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DefaultScene
  extends BaseScene
{
  public boolean hideSelection;
  
  public void animate() {}
  
  public void update()
  {
    super.update();
  }
  
  public void paint(Graphics g)
  {
    super.paint(g);
  }
}
