/*
 * Empties the level image cache that PacketRouter fills from type-104 answers.
 */
package unnamed;

public final class Loader {
   public static void clearCache() {
      LevelData.cache.clear();
   }
}
