package unnamed;

public final class BoardUpdateAction implements Action {

   private LoadLevelAction board;
   private final int column;
   private final String label;

   public BoardUpdateAction(LoadLevelAction board, int column, String label) {
      this.board = board;
      this.column = column;
      this.label = label;
   }

   public final void perform() {
      Profile.setStartX(this.board.world, Profile.getTileX(this.board.world));
      Profile.setStartY(this.board.world, Profile.getTileY(this.board.world));
      Profile.setColumnLabel(this.board.world, this.column, this.label);
   }
}
