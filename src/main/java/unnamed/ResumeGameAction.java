package unnamed;

public final class ResumeGameAction
  implements Action
{
  private final GameCharacter target;
  
  public ResumeGameAction(GameView owner, GameCharacter target)
  {
    this.target = target;
  }
  
  public final void run()
  {
    Snapshot snapshot = SceneManager.getInstance().capture(SceneManager.getInstance().current);
    PacketSender.getInstance().sendIntFlag(((CharacterInfo)this.target).id, false);
    SceneManager.getInstance().restore(snapshot);
  }
}
