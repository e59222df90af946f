/*
 * Resetting the game only unloads the current map, through MapManager's single instance.
 */
package unnamed;

public final class GameReset {
   public static void apply() {
      MapManager.getInstance().unload();
   }
}
