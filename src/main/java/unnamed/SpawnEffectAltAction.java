/*
 * Same as the other spawn action but passes 2 as the effect's first argument; pixel position is
 * tile times World.tileSize, and the board's label is set afterwards.
 */
package unnamed;

public final class SpawnEffectAltAction implements Action {

   private Profile board;
   private final Unit unit;
   private final String label;

   public SpawnEffectAltAction(Profile board, Unit unit, String label) {
      this.board = board;
      this.unit = unit;
      this.label = label;
   }

   public final void perform() {
      Effect effect = new Effect(2, Profile.getTileX(this.board) * World.tileSize, Profile.getTileY(this.board) * World.tileSize, 1, this.unit.effectType);
    MapManager.getInstance().addEffect(effect);
    Profile.setLabel(this.board, this.label);
   }
}
