package unnamed;

import main.GameMidlet;

public final class LoadLevelAction
  implements Action
{
  public final Profile world;
  
  private final int level;
  
  private final String title;
  
  public LoadLevelAction(Profile world, int level, String title)
  {
    this.world = world;
    this.level = level;
    this.title = title;
  }
  
  public final void perform()
  {
    Profile.locateStart(this.world);
    if (Profile.getStartColumn(this.world) != -1)
    {
      Profile.setColumn(this.world, Profile.getStartColumn(this.world));
      Profile.setRow(this.world, Profile.getStartRow(this.world));
      GameMidlet.player.x = (Profile.getStartColumn(this.world) * 24);
      GameMidlet.player.y = (Profile.getStartRow(this.world) * 24);
      
      Camera.getInstance().moveTo(GameMidlet.player.x * BaseScene.scale, GameMidlet.player.y * BaseScene.scale);
    }
    Profile.needsUpdate = true;
    Profile.needsRepaint = true;
    Profile.setLevel(this.world, this.level);
    ((BaseScene)this.world).leftCommand = new MenuEntry(ConstantStrings.updateLabel, new BoardUpdateAction(this, this.level, this.title));
    ((BaseScene)this.world).rightCommand = null;
    ((BaseScene)this.world).middleCommand = null;
  }
}
