/*
 * Action that submits the prompt's value as a score for the screen's current level and item type,
 * then closes the popup.
 */
package unnamed;

public final class SubmitScoreAction
  implements Action
{
  private ItemGridScreen screen;
  
  public SubmitScoreAction(ItemGridScreen screen)
  {
    this.screen = screen;
  }
  
  public final void perform()
  {
    ItemGridRequests.getInstance().submitScore(this.screen.currentLevel, (byte)this.screen.itemType, MainCanvas.prompt.getValue());
    MainCanvas.closePopup();
  }
}
