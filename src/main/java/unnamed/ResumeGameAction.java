/*
 * Action that captures the current scene, sends a join for the target character's id, then
 * restores that captured scene.
 */
package unnamed;

public final class ResumeGameAction
  implements Action
{
  private final Character target;
  
  public ResumeGameAction(GameView owner, Character target)
  {
    this.target = target;
  }
  
  public final void perform()
  {
    Snapshot snapshot = SceneManager.getInstance().capture(SceneManager.getInstance().current);
    PacketSender.getInstance().sendJoin(this.target.id, false);
    SceneManager.getInstance().restore(snapshot);
  }
}
