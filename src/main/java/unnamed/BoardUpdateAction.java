/*
 * Action that, on the load action's board, copies the current tile coordinates into the start
 * coordinates and then sets the label of one column.
 */
package unnamed;

public final class BoardUpdateAction implements Action {

   private LoadLevelAction loadAction;
   private final int column;
   private final String label;

   public BoardUpdateAction(LoadLevelAction loadAction, int column, String label) {
      this.loadAction = loadAction;
      this.column = column;
      this.label = label;
   }

   public final void perform() {
      // The board is read through the load action at perform time, so it is whatever board that
      // action holds then.
      Profile.setStartX(this.loadAction.board, Profile.getTileX(this.loadAction.board));
      Profile.setStartY(this.loadAction.board, Profile.getTileY(this.loadAction.board));
      Profile.setColumnLabel(this.loadAction.board, this.column, this.label);
   }
}
