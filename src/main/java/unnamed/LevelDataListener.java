/*
 * Decodes the level-data packets of state 10 and hands each to LevelData. Type 51 carries the
 * image id list and two ints for loadLevel. Types 100 to 102 carry an image update, the slot table
 * and the unit table, passed on as raw remaining bytes. Other types are ignored, and a read
 * failure is printed and the packet dropped.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Listener of state 10: the level data. The answer to 51 lists the level's images, the answers to the image,
 * slot and unit requests (100-102) fill them in.
 */
public final class LevelDataListener implements PacketListener {
   public static LevelDataListener instance;

   public final void handle(PacketBuffer packet) {
      try {
         DataInputStream in = packet.getInput();
         switch (packet.type) {
            case 51:
               byte count = in.readByte();
               short[] ids = new short[count];
               for (int i = 0; i < count; i++) {
                  ids[i] = in.readShort();
               }
               // The two ints are read only after every id, so on the wire the ids must come
               // before them.
               LevelData.loadLevel(count, ids, in.readInt(), in.readInt());
               return;
            case 100:
               LevelData.updateImage(in.readShort(), in.readShort(), PacketRouter.rest(in));
               return;
            case 101:
               LevelData.loadSlots(PacketRouter.rest(in));
               return;
            case 102:
               LevelData.loadUnits(PacketRouter.rest(in));
               return;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
