/*
 * Singleton writer for level and item requests. Each method opens its command id, writes its
 * arguments in the order shown and flushes, so the server must read them in that order. The
 * answers to 101, 102 and 104 are decoded by LevelDataListener and PacketRouter.
 */
package unnamed;

/**
 * Level data and item requests. Command ids 100-107.
 */
public final class PacketWriter extends DataWriter {
   private static PacketWriter instance;

   public static PacketWriter getInstance() {
      if (instance == null) {
         instance = new PacketWriter();
      }
      return instance;
   }

   public final void sendUseItem(short item) {
      open((byte)100);
      writeShort(item);
      flush();
   }

   public final void requestLevelSlots() {
      open((byte)101);
      flush();
   }

   public final void requestLevelUnits() {
      open((byte)102);
      flush();
   }

   public final void sendLevelLoaded() {
      open((byte)103);
      flush();
   }

   public final void requestCachedImage(short id) {
      open((byte)104);
      writeShort(id);
      flush();
   }

   public final void sendTradeOffer(short item, byte kind, int count) {
      open((byte)105);
      writeShort(item);
      writeByte(kind);
      writeInt(count);
      flush();
   }

   /**
    * item is passed as an int but written as a short, so only its low 16 bits are sent.
    */
   public final void sendMoveItem(int from, int to, int item) {
      open((byte)106);
      writeInt(from);
      writeInt(to);
      writeShort(item);
      flush();
   }

   public final void sendRemoveItem(short item) {
      open((byte)107);
      writeShort(item);
      flush();
   }
}
