/*
 * Builds client packets through one lazily created instance. Every send method keeps the same
 * order: open starts a packet with its one-byte opcode, the fields are written to the stream's
 * output in a fixed order and width, and flush sends it. A receiver must read the fields in that
 * same order and width. Most write errors are swallowed, so flush still runs after a failed write.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

public final class PacketSender extends DataWriter {
   private static PacketSender instance = null;

   /**
    * Creates the instance on the first call and returns that same object afterwards.
    */
   public static PacketSender getInstance() {
      if (instance == null) {
         instance = new PacketSender();
      }

      return instance;
   }

   /**
    * Opcode 50: two bytes, then view width and height as shorts; the wait screen appears only in
    * battle mode 0.
    */
   public final void sendStatus(int i, int j) {
      System.out.println(new StringBuffer(StringDecoder.decode("", 115)).append(i).append(StringDecoder.decode("", 121)).append(j).toString());
      if (BattleScreen.mode == 0) {
         MainCanvas.showWait();
      }

      open((byte)50);

      try {
         // writeByte keeps the low 8 bits, so 300 goes out as 44.
         stream.getOutput().writeByte(i);
         stream.getOutput().writeByte(j);
         stream.getOutput().writeShort(World.viewWidth);
         stream.getOutput().writeShort(World.viewHeight);
      } catch (IOException ioexception) {
         ioexception.printStackTrace();
      }

      flush();
   }

   /**
    * Opcode 54: x and y as shorts, direction as a byte, speed as a short; shorts keep the low 16
    * bits.
    */
   public final void sendPositionUpdate(int x, int y, int direction, int speed) {
      open((byte)54);

      try {
         stream.getOutput().writeShort(x);
         stream.getOutput().writeShort(y);
         stream.getOutput().writeByte(direction);
         stream.getOutput().writeShort(speed);
      } catch (IOException ex) {
      }

      flush();
   }

   public final void sendChat(String chatMessage) {
      // Opcode 77 while gameState is 10, otherwise 55; the text follows as UTF.
      if (GameMidlet.gameState == 10) {
         open((byte)77);
      } else {
         open((byte)55);
      }

      writeUTF(chatMessage);
      flush();
   }

   public final void sendSelect(int index) {
      open((byte)-21);
      writeInt(index);
      flush();
   }

   /**
    * Opcode -19: an int, then a boolean.
    */
   public final void sendJoin(int value, boolean flag) {
      open((byte)-19);

      try {
         stream.getOutput().writeInt(value);
         stream.getOutput().writeBoolean(flag);
      } catch (IOException ex) {
      }

      flush();
   }

   /**
    * Opcode 58: slot int, quantity short, mode byte; the log line needs a non-null player.
    */
   public final void sendTrade(int slot, int quantity, int mode) {
      System.out.println(new StringBuffer(StringDecoder.decode("", 54)).append(slot).append(StringDecoder.decode("{|}~", 91)).append(((Actor)GameMidlet.player).id).toString());
      open((byte)58);

      try {
         stream.getOutput().writeInt(slot);
         stream.getOutput().writeShort(quantity);
         stream.getOutput().writeByte(mode);
      } catch (IOException ex) {
      }

      flush();
   }

   /**
    * Opcode 59: target int, then value short.
    */
   public final void sendTargetWithValue(int target, int value) {
      open((byte)59);

      try {
         stream.getOutput().writeInt(target);
         stream.getOutput().writeShort(value);
      } catch (IOException ex) {
      }

      flush();
   }

   public final void sendInteraction(int id) {
      System.out.println(new StringBuffer(StringDecoder.decode("", 3)).append(id).toString());
      open((byte)-22);
      writeInt(id);
      flush();
   }

   public final void sendState(byte b) {
      open((byte)60);
      writeByte(b);
      flush();
   }

   public final void sendShort(short s) {
      open((byte)-38);
      writeShort(s);
      flush();
   }

   /**
    * Opcode 84: a boolean, a one-byte count holding the low 8 bits of the length, then each byte.
    */
   public final void sendBytes(boolean prefix, byte[] data) {
      open((byte)84);

      try {
         stream.getOutput().writeBoolean(true);
         stream.getOutput().writeByte(data.length);

         for(int i = 0; i < data.length; ++i) {
            stream.getOutput().writeByte(data[i]);
         }
      } catch (Exception ex) {
      }

      flush();
   }

   /**
    * Opcode 85 with no payload.
    */
   public final void sendHeartbeat() {
      open((byte)85);
      flush();
   }

   /**
    * Opcode -68: a byte, then an int.
    */
   public final void sendByteInt(int b, int val) {
      open((byte)-68);

      try {
         stream.getOutput().writeByte(b);
         stream.getOutput().writeInt(val);
      } catch (Exception ex) {
      }

      flush();
   }

   /**
    * Opcode -77: an int, then two bytes.
    */
   public final void sendIntBytes(int val1, int val2, int val3) {
      open((byte)-77);

      try {
         stream.getOutput().writeInt(val1);
         stream.getOutput().writeByte(val2);
         stream.getOutput().writeByte(val3);
      } catch (Exception ex) {
      }

      flush();
   }

   /**
    * Opcode -78: an int, a byte, then a short.
    */
   public final void sendIntByteShort(int target, int type, int variant) {
      open((byte)-78);

      try {
         stream.getOutput().writeInt(target);
         stream.getOutput().writeByte(type);
         stream.getOutput().writeShort(variant);
      } catch (Exception ex) {
      }

      flush();
   }

   public final void sendIndexedInt(int val) {
      open((byte)89);

      try {
         // A fixed 0 byte always comes before the int.
         stream.getOutput().writeByte(0);
         stream.getOutput().writeInt(val);
      } catch (Exception ex) {
      }

      flush();
   }

   /**
    * Opcode 93: two bytes; unlike most senders, write errors are printed here.
    */
   public final void sendListChoice(int val1, int val2) {
      System.out.println(StringDecoder.decode("", 120));
      open((byte)93);

      try {
         stream.getOutput().writeByte(val1);
         stream.getOutput().writeByte(val2);
      } catch (Exception e) {
         e.printStackTrace();
      }

      flush();
   }
}
