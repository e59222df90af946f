/*
 * Action that moves the player and camera to a board's start tile, then sets the board's level and
 * swaps its soft commands for one update command.
 */
package unnamed;

import main.GameMidlet;

public final class LoadLevelAction
  implements Action
{
  public final Profile board;
  
  private final int level;
  
  private final String title;
  
  public LoadLevelAction(Profile board, int level, String title)
  {
    this.board = board;
    this.level = level;
    this.title = title;
  }
  
  public final void perform()
  {
    Profile.locateStart(this.board);
    // A start column of -1 means no start was found, so the player and camera keep their
    // positions.
    if (Profile.getStartColumn(this.board) != -1)
    {
      Profile.setColumn(this.board, Profile.getStartColumn(this.board));
      Profile.setRow(this.board, Profile.getStartRow(this.board));
      // Tile indices become pixels through tileSize, and the camera target is scaled again by the
      // scene scale.
      GameMidlet.player.x = (Profile.getStartColumn(this.board) * World.tileSize);
      GameMidlet.player.y = (Profile.getStartRow(this.board) * World.tileSize);
      
      Camera.getInstance().moveTo(GameMidlet.player.x * BaseScene.scale, GameMidlet.player.y * BaseScene.scale);
    }
    Profile.needsUpdate = true;
    Profile.needsRepaint = true;
    Profile.setLevel(this.board, this.level);
    ((BaseScene)this.board).leftCommand = new MenuEntry(ConstantStrings.updateLabel, new BoardUpdateAction(this, this.level, this.title));
    ((BaseScene)this.board).rightCommand = null;
    ((BaseScene)this.board).middleCommand = null;
  }
}
