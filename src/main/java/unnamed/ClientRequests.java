/*
 * Builds every packet the client sends. Each write method starts a packet with a one-byte code
 * through open, writes its fields in a fixed order, and ends with flush. The fields go either
 * straight to stream.getOutput() or through DataWriter's helpers, and their order is the packet's
 * layout. Write exceptions are caught and dropped. In most methods flush still runs after the
 * catch, sending whatever was written. All callers share one lazily made instance and its stream.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStore;

import main.GameMidlet;

public final class ClientRequests
  extends DataWriter
{
  private static ClientRequests instance;
  
  /**
   * Parsed once at class load from a decoded string; a value that is not a number would throw
   * during class initialisation.
   */
  public static long frameMillis = Long.parseLong(unnamed.StringDecoder.decode("", 86));
  
  public static ClientRequests getInstance()
  {
    if (instance == null) {
      instance = new ClientRequests();
    }
    return instance;
  }
  
  public final void writeLog(byte channel, String message)
  {
    // A null message is sent as an empty string, because writeUTF cannot take null; the channel
    // byte goes first.
    if (message == null) {
      message = "";
    }
    open((byte)-55);
    try
    {
      this.stream.getOutput().writeByte(channel);
      this.stream.getOutput().writeUTF(message);
    }
    catch (Exception localException) {}
    flush();
  }
  
  /**
   * Sends three packets in order: the game state byte, a device report, then the config text. Each
   * has its own try, so a failure in one still leaves the others sent.
   */
  public final void writeSystemInfo()
  {
    open((byte)-1);
    writeByte(GameMidlet.gameState);
    flush();
    
    open((byte)-17);
    try
    {
      this.stream.getOutput().writeByte(GameMidlet.appVersion);
      Runtime runtime = Runtime.getRuntime();
      
      // Total heap in kilobytes, e.g. 2,097,152 bytes is reported as 2048.
      this.stream.getOutput().writeInt((int)(runtime.totalMemory() / 1024L));
      
      String property = System.getProperty(unnamed.StringDecoder.decode("", 49));
      // When the property is missing, a fixed fallback is sent, so writeUTF never gets null.
      if (property == null) {
        property = unnamed.StringDecoder.decode("", 89);
      }
      this.stream.getOutput().writeUTF(property);
      
      this.stream.getOutput().writeInt(measureStoreSize());
      
      this.stream.getOutput().writeInt(MainCanvas.screenWidth);
      this.stream.getOutput().writeInt(MainCanvas.screenHeight);
      this.stream.getOutput().writeBoolean(MainCanvas.hasPointerEvents);
      
      // Sent zero-based: scale 1 goes out as 0, scale 2 as 1.
      this.stream.getOutput().writeByte(BaseScene.scale - 1);
      
      this.stream.getOutput().writeUTF(unnamed.StringDecoder.decode("", 7));
      
      // The three texts are also printed to the console before they are sent.
      System.out.println(unnamed.StringDecoder.decode("", 118) + InfoPanel.infoText + unnamed.StringDecoder.decode("5678", 21) + BuildInfo.buildText + unnamed.StringDecoder.decode("&'()", 6) + GameView.statusText);
      this.stream.getOutput().writeUTF(InfoPanel.infoText);
      this.stream.getOutput().writeUTF(BuildInfo.buildText);
      this.stream.getOutput().writeUTF(GameView.statusText);
    }
    catch (IOException localIOException1) {}
    flush();
    
    open((byte)-79);
    try
    {
      this.stream.getOutput().writeUTF(GameMidlet.configText);
    }
    catch (IOException localIOException2) {}
    flush();
  }
  
  // Opens a scratch record store to read the available storage, then removes it again.
  private static int measureStoreSize()
  {
    // The result is in kilobytes, or 0 when the store cannot be opened; e.g. 524,288 bytes free
    // plus 1,024 used gives 513.
    long total = 0L;
    RecordStore store = null;
    boolean opened;
    try
    {
      try
      {
        store = RecordStore.openRecordStore(unnamed.StringDecoder.decode("", 100), true);
        total = store.getSizeAvailable() + store.getSize();
        opened = true;
      }
      catch (Exception localException)
      {
        opened = false;
        try
        {
          if (store != null) {
            store.closeRecordStore();
          }
          RecordStore.deleteRecordStore(unnamed.StringDecoder.decode("", 38));
        }
        catch (Exception localException1) {}
      }
    }
    catch (Error localError)
    {
      // An Error still gets the close-and-delete cleanup before it is rethrown; exceptions during
      // that cleanup are dropped.
      try
      {
        if (store != null) {
          store.closeRecordStore();
        }
        RecordStore.deleteRecordStore(unnamed.StringDecoder.decode("", 66));
      }
      catch (Exception localException2) {}
      throw localError;
    }
    if (opened)
    {
      try
      {
        if (store != null) {
          store.closeRecordStore();
        }
        RecordStore.deleteRecordStore(unnamed.StringDecoder.decode("", 64));
      }
      catch (Exception localException3) {}
    }
    else
    {
      try
      {
        if (store != null) {
          store.closeRecordStore();
        }
        RecordStore.deleteRecordStore(unnamed.StringDecoder.decode("", 95));
      }
      catch (Exception localException4) {}
    }
    // This cleanup runs again whichever branch ran. Closing or deleting a store a second time
    // throws, and those exceptions are caught and dropped.
    try
    {
      if (store != null) {
        store.closeRecordStore();
      }
      RecordStore.deleteRecordStore(unnamed.StringDecoder.decode("", 5));
    }
    catch (Exception localException5) {}
    if (total > 0L) {
      total /= 1024L;
    }
    return (int)total;
  }
  
  public final void writeSelect(int value)
  {
    open((byte)34);
    writeInt(value);
    flush();
  }
  
  /**
   * Sends the login and the password, then four fixed strings, in that order.
   */
  public final void sendLogin(String login, String password, String sessionToken)
  {
    open((byte)-2);
    try
    {
      this.stream.getOutput().writeUTF(login);
      
      this.stream.getOutput().writeUTF(password);
      
      this.stream.getOutput().writeUTF(unnamed.StringDecoder.decode("", 16));
      this.stream.getOutput().writeUTF(unnamed.StringDecoder.decode("", 19));
      this.stream.getOutput().writeUTF(unnamed.StringDecoder.decode("", 35));
      this.stream.getOutput().writeUTF(unnamed.StringDecoder.decode("", 115));
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writeIndex(int value)
  {
    open((byte)61);
    writeByte(value);
    flush();
  }
  
  public final void writeNamedIndex(int value, String name)
  {
    open((byte)-6);
    try
    {
      this.stream.getOutput().writeInt(value);
      this.stream.getOutput().writeUTF(name);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  /**
   * Sends the player's category, the inventory count as one byte, then each item id as a short.
   * The count is read once, so the list must not change during the loop.
   */
  public final void writeItemIds()
  {
    open((byte)-35);
    try
    {
      this.stream.getOutput().writeByte(GameMidlet.player.category);
      int count = GameMidlet.player.inventory.size();
      this.stream.getOutput().writeByte(count);
      for (byte i = 0; i < count; i = (byte)(i + 1))
      {
        ItemInfo info = (ItemInfo)GameMidlet.player.inventory.elementAt(i);
        this.stream.getOutput().writeShort(info.itemId);
      }
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writeShortByte(int first, int second)
  {
    open((byte)-36);
    try
    {
      this.stream.getOutput().writeShort(first);
      this.stream.getOutput().writeByte(second);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writeCount(int value)
  {
    open((byte)-47);
    writeInt(value);
    flush();
  }
  
  public final void writeStart(short value, byte flag)
  {
    open((byte)-48);
    this.stream = new PacketBuffer((byte)-48);
    try
    {
      this.stream.getOutput().writeShort(value);
      this.stream.getOutput().writeByte(flag);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  /**
   * Uses the same code -1 and the same one-byte layout as the game-state packet that
   * writeSystemInfo sends first.
   */
  public final void writeTimer(int value)
  {
    open((byte)-1);
    writeByte(value);
    flush();
  }
  
  public final void writeFlag(byte value)
  {
    open((byte)-51);
    writeByte(value);
    flush();
  }
  
  /**
   * Prints the value to the console, then sends it as one byte.
   */
  public final void writeDebugCode(int value)
  {
    open((byte)-49);
    System.out.println(unnamed.StringDecoder.decode("", 25) + value);
    writeByte(value);
    flush();
  }
  
  public final void writeCommit(int value)
  {
    open((byte)-52);
    writeInt(value);
    flush();
  }
  
  public final void writeOpen(int value)
  {
    open((byte)-53);
    writeByte(value);
    flush();
  }
  
  public final void writeTriple(int first, byte second, int third)
  {
    open((byte)-59);
    try
    {
      this.stream.getOutput().writeInt(first);
      this.stream.getOutput().writeByte(second);
      this.stream.getOutput().writeByte(third);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writeTextEntry(int slotId, byte flag, String name)
  {
    open((byte)-60);
    try
    {
      this.stream.getOutput().writeInt(slotId);
      this.stream.getOutput().writeByte(flag);
      this.stream.getOutput().writeUTF(name);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  /**
   * Prints the id to the console before it sends the id as an int.
   */
  public final void writeIdCode(int id)
  {
    System.out.println(unnamed.StringDecoder.decode("", 4) + id);
    open((byte)-61);
    writeInt(id);
    flush();
  }
  
  public final void writeStrings(String user, String pass, String nick)
  {
    open((byte)-56);
    try
    {
      this.stream.getOutput().writeUTF(user);
      this.stream.getOutput().writeUTF(pass);
      
      this.stream.getOutput().writeUTF(nick);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writePair(String key, String value)
  {
    open((byte)-62);
    try
    {
      this.stream.getOutput().writeUTF(key);
      this.stream.getOutput().writeUTF(value);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writeShortInt(short typeId, int detail)
  {
    open((byte)-64);
    try
    {
      this.stream.getOutput().writeShort(typeId);
      this.stream.getOutput().writeShort(detail);
    }
    catch (Exception localException) {}
    flush();
  }
  
  public final void writeIdText(int id, String text)
  {
    open((byte)-72);
    try
    {
      this.stream.getOutput().writeInt(id);
      this.stream.getOutput().writeUTF(text);
    }
    catch (Exception localException) {}
    flush();
  }
  
  /**
   * The layout is int, byte, short, byte: eight bytes after the code.
   */
  public final void writeQuad(int a, byte b, int c, byte d)
  {
    open((byte)-81);
    try
    {
      this.stream.getOutput().writeInt(a);
      this.stream.getOutput().writeByte(b);
      this.stream.getOutput().writeShort(c);
      this.stream.getOutput().writeByte(d);
    }
    catch (Exception localException) {}
    flush();
  }
  
  /**
   * The id is printed, then sent as a short ahead of the int value.
   */
  public final void writeIntPair(int id, int value)
  {
    System.out.println(unnamed.StringDecoder.decode("", 100) + id);
    open((byte)-83);
    try
    {
      this.stream.getOutput().writeShort(id);
      this.stream.getOutput().writeInt(value);
    }
    catch (IOException localIOException) {}
    flush();
  }
  
  public final void writeByteCode(byte value)
  {
    open((byte)-58);
    writeByte(value);
    flush();
  }
  
  /**
   * Code -88 starts with a sub-type byte: 0 here for a typed code, and 1 in writeTwoStrings for a
   * country and a city.
   */
  public final void sendCode(String text, byte value)
  {
    open((byte)-88);
    try
    {
      this.stream.getOutput().writeByte(0);
      this.stream.getOutput().writeUTF(text);
    }
    catch (Exception localException) {}
    flush();
  }
  
  public final void writeTwoStrings(String country, String city)
  {
    open((byte)-88);
    try
    {
      this.stream.getOutput().writeByte(1);
      this.stream.getOutput().writeUTF(country);
      this.stream.getOutput().writeUTF(city);
    }
    catch (Exception localException) {}
    flush();
  }
  
  public final void writeKey(int value)
  {
    open((byte)-90);
    writeByte(value);
    flush();
  }
  
  public final void writeMixed(int a, int b, short c)
  {
    open((byte)-89);
    try
    {
      this.stream.getOutput().writeByte(a);
      this.stream.getOutput().writeShort(b);
      this.stream.getOutput().writeShort(c);
    }
    catch (Exception localException) {}
    flush();
  }
  
  /**
   * -1 means no value: the packet is still sent, with an empty body.
   */
  public final void writeOptional(byte value)
  {
    open((byte)-92);
    if (value != -1) {
      writeByte(value);
    }
    flush();
  }
  
  public final void writeByteSignal(byte value)
  {
    open((byte)-94);
    writeByte(value);
    flush();
  }
  
  /**
   * Puts GameView.typeCode and a zero byte in front of the value.
   */
  public final void writeTaggedShort(short v)
  {
    open((byte)-95);
    try
    {
      this.stream.getOutput().writeByte(GameView.typeCode);
      this.stream.getOutput().writeByte(0);
      this.stream.getOutput().writeShort(v);
    }
    catch (Exception localException) {}
    flush();
  }
  
  public final void requestEntryDef(short value)
  {
    open((byte)-97);
    writeShort(value);
    flush();
  }
  
  public final void requestIcon(short value)
  {
    open((byte)-98);
    writeShort(value);
    flush();
  }
  
  public final void writeIdAction(int value)
  {
    // Shows the wait box before the request goes out.
    MainCanvas.showWait();
    open((byte)-99);
    writeByte(value);
    flush();
  }
  
  public final void writeIdPair(int userId, int targetId)
  {
    // Shows the same wait box, then sends a byte user id and an int target.
    MainCanvas.showWait();
    open((byte)5);
    writeByte(userId);
    writeInt(targetId);
    flush();
  }
  
  public final void writeSmall(int value)
  {
    open((byte)2);
    writeByte(value);
    flush();
  }
  
  public final void writeValue(int value)
  {
    open((byte)-102);
    writeInt(value);
    flush();
  }
  
  public final void writeOne(int value)
  {
    open((byte)-106);
    writeByte(value);
    flush();
  }
  
  public final void writeTrue()
  {
    // Here flush sits inside the try, so it runs only if the boolean was written.
    open((byte)123);
    try
    {
      this.stream.getOutput().writeBoolean(true);
      flush();
    }
    catch (Exception localException) {}
  }
  
  public final void writeByteShort(byte a, short b)
  {
    open((byte)-107);
    try
    {
      this.stream.getOutput().writeByte(a);
      this.stream.getOutput().writeShort(b);
      flush();
    }
    catch (Exception localException) {}
  }
  
  public final void sendRegistration(String user, String pass, String nick)
  {
    // Prints the user and nick to the console, but not the password. It then sends user, pass,
    // nick and a zero byte through DataWriter's helpers, and flush runs only when all four writes
    // succeed.
    System.out.println(unnamed.StringDecoder.decode("", 53) + user + unnamed.StringDecoder.decode("", 95) + nick);
    open((byte)-25);
    try
    {
      writeUTF(user);
      writeUTF(pass);
      writeUTF(nick);
      writeByte(0);
      flush();
    }
    catch (Exception localException) {}
  }
}
