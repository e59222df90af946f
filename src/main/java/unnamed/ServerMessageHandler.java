/*
 * Decodes server packets once changeState has entered mode 9 and passes their fields to
 * WorldController, WorldManager and PacketRouter. activate installs the one shared instance as the
 * router listener. handle switches on the packet type and reads each field in the order the server
 * wrote it, and any exception during reading is printed and the packet dropped. readCharacter
 * turns a packet into a Character and is also used on its own.
 */
package unnamed;

import java.io.IOException;

import main.GameMidlet;

public final class ServerMessageHandler
  extends DataWriter
  implements PacketListener
{
  /**
   * Created on first activate and reused after that.
   */
  public static ServerMessageHandler instance;
  
  public static void activate()
  {
    if (instance == null) {
      instance = new ServerMessageHandler();
    }
    PacketRouter.getInstance().listener = instance;
  }
  
  /**
   * Each case must read fields in exactly the order they were sent; reading one out of order
   * shifts every later field. Types without a case return without any effect, and type 78 is
   * ignored on purpose.
   */
  public final void handle(PacketBuffer packet)
  {
    try
    {
      switch (packet.type)
      {
      case 51: 
        WorldController.getController().setPlayer(readCharacter(packet));
        return;
      case 53: 
      {
        int mode = packet.getInput().readInt();
        
        WorldController.getController();
        WorldController.setStatusMode(mode);
        return;
      }
      case 57: 
      {
        int mode = packet.getInput().readInt();
        byte value = packet.getInput().readByte();
        
        WorldController.getController();
        WorldController.setStatusMode(mode, value);
        return;
      }
      case 92: 
        // The assignment stores the boolean in WorldController.enabled. A short world id follows
        // only when that boolean is true.
        if (WorldController.enabled = packet.getInput().readBoolean())
        {
          GameMidlet.player.worldId = packet.getInput().readShort();
          return;
        }
        break;
      case 93: 
      {
        int first = packet.getInput().readInt();
        int second = packet.getInput().readInt();
        
        WorldController.getController().setPair(first, second);
        return;
      }
      case 91: 
      {
        // Layout: room id, start x and y, a row count, and then each row as a short length
        // followed by that many bytes. A negative count or length makes the array allocation
        // throw, which the catch below prints.
        int roomId = packet.getInput().readInt();
        short startX = packet.getInput().readShort();
        short startY = packet.getInput().readShort();
        byte count = packet.getInput().readByte();
        byte[][] rows = new byte[count][];
        for (int j = 0; j < count; j++)
        {
          short length = packet.getInput().readShort();
          rows[j] = new byte[length];
          packet.getInput().readFully(rows[j]);
        }
        WorldManager.getInstance().loadRoom(roomId, startX, startY, rows);
        return;
      }
      case 82: 
        WorldManager.getInstance().setStage(packet.getInput().readInt());
        return;
      case 84: 
        // Java evaluates arguments from left to right, so the int is read before the short, which
        // matches the wire order.
        WorldManager.getInstance().moveTo(packet.getInput().readInt(), packet.getInput().readShort());
        return;
      case 85: 
        WorldManager.getInstance().removeCharacter(packet.getInput().readInt());
        return;
      case 88: 
      {
        int id = packet.getInput().readInt();
        byte state = packet.getInput().readByte();
        byte direction = packet.getInput().readByte();
        int value = packet.getInput().readInt();
        short extra = packet.getInput().readShort();
        
        WorldManager.getInstance().applyCharacterState(id, state, direction, value, extra);
        return;
      }
      case 86: 
      {
        // A failure message follows only when the flag is false; on success, message stays empty.
        boolean flag = packet.getInput().readBoolean();
        String message = "";
        if (!flag) {
          message = packet.getInput().readUTF();
        }
        WorldManager.getInstance().showFailure(flag, message);
        return;
      }
      case 87: 
      {
        int targetId = packet.getInput().readInt();
        byte value = packet.getInput().readByte();
        
        WorldManager.getInstance();
        WorldManager.setCharacterState(targetId, value);
        return;
      }
      case 59: 
      {
        int id0 = packet.getInput().readInt();
        int val = packet.getInput().readInt();
        short type = packet.getInput().readShort();
        
        String ref = "";
        short ext = 0;
        
        // A type of -1 means a UTF reference follows; any other type is followed by a short extra
        // value. The field that is not read keeps its default.
        if (type == -1) {
          ref = packet.getInput().readUTF();
        } else {
          ext = packet.getInput().readShort();
        }
        WorldController.getController().setDisplayValue(id0, val, type, ref, ext);return;
      }
      case 58: 
      {
        int id = packet.getInput().readInt();
        int val = packet.getInput().readInt();
        short type = packet.getInput().readShort();
        
        String ref = "";
        if (type == -1) {
          ref = packet.getInput().readUTF();
        }
        // After the quantity, one byte is skipped, the remaining byte count is printed, and three
        // ints follow.
        int qty = packet.getInput().readInt();
        packet.getInput().readByte();
        System.out.println(StringDecoder.decode("", 47) + packet.getInput().available());
        int main = packet.getInput().readInt();
        int second = packet.getInput().readInt();
        int coins = packet.getInput().readInt();
        
        WorldController.getController().syncStats(id, val, type, ref, qty, main, second, coins);return;
      }
      case 60: 
      {
        byte count = packet.getInput().readByte();
        int[] data = new int[count];
        for (int idx = 0; idx < count; idx++) {
          // Each signed byte is widened to an int, so a wire byte 0xFF is stored as -1.
          data[idx] = packet.getInput().readByte();
        }
        WorldController.getController().setPlacements(data);
        MainCanvas.closePopup();
        return;
      }
      case 78: 
        return;
      case 55: 
        PacketRouter.handleChat(packet);return;
      case 54: 
        PacketRouter.handlePlayerMove(packet);return;
      // Carries no payload; it only shows an OK dialog whose action is StatusRequestAction.
      case -69: 
        MainCanvas.showOk(ConstantStrings.text220, new StatusRequestAction(this));
        return;
      case -68: 
      {
        byte value = packet.getInput().readByte();
        int amount = packet.getInput().readInt();
        WorldController.getController().setPlayerValue(value, amount);
        return;
      }
      }
      return;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Reads the id, the name, a byte count of short item ids, the health (also used as the maximum),
   * the armor (also used as the defense), the badge, the bonus and two icon ids.
   */
  public static Character readCharacter(PacketBuffer packet)
    throws IOException
  {
    Character u = new Character();
    u.id = packet.getInput().readInt();
    u.setName(packet.getInput().readUTF());
    byte cnt = packet.getInput().readByte();
    for (int i = 0; i < cnt; i++)
    {
      u.addItem(new ItemInfo(packet.getInput().readShort()));
    }
    short value = packet.getInput().readShort();
    u.maxHealth = (u.health = value);
    value = packet.getInput().readShort();
    u.defense = (u.armor = value);
    u.badge = packet.getInput().readByte();
    // The bonus is stored as 100 minus the wire byte, cast back to a byte. For example, 30 gives
    // 70, while -28 gives 128, which wraps to -128.
    u.bonus = ((byte)(100 - packet.getInput().readByte()));
    u.leftIcon = packet.getInput().readShort();
    u.rightIcon = packet.getInput().readShort();
    return u;
  }
}
