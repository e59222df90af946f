/*
 * First dispatcher for incoming packets. A fixed set of types is decoded here and returns; every
 * other type goes to the listener field, which other classes swap as the state changes. With no
 * listener set, such packets are dropped. Any exception while decoding is printed and the packet
 * discarded.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameMidlet;

/**
 * Takes every incoming packet: the answers to login (-2), registration (-25) and the new-account request (-12),
 * the server's state command (-1), the resource answers (70-75) and the images asked for (117 sprite, -98 icon,
 * 104 level cache) and the grid's cells (113) are handled here, all others go to the current listener.
 */
public final class PacketRouter implements PacketListener {
   private static PacketRouter instance;
   public PacketListener listener;

   public static PacketRouter getInstance() {
      if (instance == null) {
         instance = new PacketRouter();
      }
      return instance;
   }

   public final void handle(PacketBuffer packet) {
      try {
         DataInputStream in = packet.getInput();
         switch (packet.type) {
            case -2:
               MainCanvas.closePopup();
               // A successful login stores the player id, reads the offset pairs and five ints for
               // RecordSaveStore, marks and saves the login, then moves to state 9. A failure
               // carries only a message.
               if (in.readBoolean()) {
                  GameMidlet.player.id = in.readInt();
                  Vector parts = new Vector();
                  // The count is a signed byte, so a count above 127 reads negative and no pairs
                  // are read.
                  for (int n = in.readByte(); n > 0; n--) {
                     ImageEntry e = new ImageEntry();
                     e.offsetX = in.readShort();
                     e.offsetY = in.readShort();
                     parts.addElement(e);
                  }
                  // Java evaluates arguments left to right, so the five ints are taken from the
                  // wire in parameter order.
                  RecordSaveStore.mergeAndLoad(parts, in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
                  LoginScreen.loggedIn = true;
                  LoginScreen.getInstance().saveState();
                  GameController.initGame();
                  ServerMessageHandler.activate();
                  GameController.changeState((byte)9);
               } else {
                  GameController.showMessage(in.readUTF());
               }
               return;
            case -25:
               MainCanvas.closePopup();
               GameController.showMessage(in.readUTF());
               return;
            case -12:
               LoginScreen.getInstance().setSavedLogin(in.readUTF(), in.readUTF());
               return;
            case -1:
               GameController.changeState(in.readByte());
               return;
            case 70:
               ImageEntry e = new ImageEntry();
               e.offsetX = in.readShort();
               e.offsetY = in.readShort();
               e.frameTime = -1;
               e.pixelData = rest(in);
               RecordSaveStore.updateEntry(e);
               return;
            case 71:
               RecordSaveStore.loadFrames(rest(in));
               return;
            case 72:
               RecordSaveStore.loadEntryTable(rest(in));
               return;
            case 73:
               RecordSaveStore.applyRankData(rest(in));
               return;
            case 74:
               RecordSaveStore.loadItemDefs(rest(in));
               return;
            case 75:
               RecordSaveStore.loadExtraDefs(rest(in));
               return;
            case 117:
               RecordSaveStore.setCachedImage(RecordSaveStore.spriteCache, in.readShort(), rest(in));
               return;
            case -98:
               RecordSaveStore.setCachedImage(RecordSaveStore.iconCache, in.readShort(), rest(in));
               return;
            case 104:
               RecordSaveStore.setCachedImage(LevelData.cache, in.readShort(), rest(in));
               return;
            case 113:
               ItemGridScreen.getInstance().readItems(in);
               return;
         }
         // Types with no case here, such as 51 or 100 to 102, reach the current listener, for
         // example LevelDataListener.
         if (this.listener != null) {
            this.listener.handle(packet);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static byte[] rest(DataInputStream in) throws IOException {
      // The length comes from available(), so this relies on the stream reporting every remaining
      // byte; zero available gives an empty array.
      byte[] data = new byte[in.available()];
      in.readFully(data);
      return data;
   }

   // a chat line from the server: sender id, text
   public static void handleChat(PacketBuffer packet) throws IOException {
      packet.getInput().readInt();
      MainCanvas.addMessage(packet.getInput().readUTF());
   }

   // another player's position: id, x, y
   public static void handlePlayerMove(PacketBuffer packet) throws IOException {
      // Both coordinates are read whether or not the character is found; an unknown id is simply
      // skipped.
      Character c = World.findCharacter(packet.getInput().readInt());
      int x = packet.getInput().readShort();
      int y = packet.getInput().readShort();
      if (c != null) {
         c.setTarget(x, y);
      }
   }
}
