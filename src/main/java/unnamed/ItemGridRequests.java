/*
 * Builds the grid screen's outgoing commands on DataWriter. Each method opens a command with its
 * id, writes its arguments in a fixed order and flushes, so the order of the writes is part of the
 * message format.
 */
package unnamed;

/**
 * The item grid's requests (ItemGridScreen and its actions). Command ids 110-114.
 */
public final class ItemGridRequests extends DataWriter {
   private static ItemGridRequests instance;

   public static ItemGridRequests getInstance() {
      if (instance == null) {
         instance = new ItemGridRequests();
      }
      return instance;
   }

   public final void submitScore(int level, int type, int score) {
      open((byte)110);
      // Level and type are written with writeByte, ahead of the score.
      writeByte(level);
      writeByte(type);
      // The score follows the two byte fields and is written as a full int.
      writeInt(score);
      flush();
   }

   public final void sendSelection(int level, int item, String text) {
      open((byte)111);
      writeByte(level);
      // The item number goes out through writeByte, then the typed text through writeUTF.
      writeByte(item);
      writeUTF(text);
      flush();
   }

   public final void reload() {
      // Reload and leave send only their command id, with no payload.
      open((byte)112);
      flush();
   }

   public final void requestItems(int level) {
      open((byte)113);
      writeByte(level);
      flush();
   }

   public final void leave() {
      open((byte)114);
      flush();
   }
}
