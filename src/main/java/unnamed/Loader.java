package unnamed;

public final class Loader {
   public static void clearCache() {
      GameData.cache.clear();
   }
}
