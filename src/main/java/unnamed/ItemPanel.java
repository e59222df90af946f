/*
 * Nearly all panel state sits in static fields shared by every caller, while the one lazily made
 * instance keeps only the mode, panel id and mode argument. The static helpers take that instance
 * as a parameter and change both kinds of state together. For example, a task start records the
 * slot in the shared slotIndex and also passes it to the instance's mode argument. A refresh keeps
 * the instance's panel id. Clearing the lists and the selection happens in reset, which also sets
 * the instance's mode back to 0.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The item and unit panel's shared state (sprites, lists, selection) and its room link.
 */
public final class ItemPanel {
   private static ItemPanel instance;
   public static Object link;
   public static String prefix = "";
   public static String idSuffix = "";
   public static SpriteSheet iconSprite;
   public static SpriteSheet playerSprites;
   public static SpriteSheet npcSprites;
   public static SpriteSheet itemSprites;
   public static Image cursorImage;
   public static Hashtable icons = new Hashtable();
   public static Vector slotItems = new Vector();
   public static Vector entries = new Vector();
   public static Vector itemInfos = new Vector();
   public static Vector playerPaths = new Vector();
   public static Vector enemyPaths = new Vector();
   public static Vector unitList = new Vector();
   public static Vector activeList = new Vector();
   /**
    * Two parallel lists; reset empties both.
    */
   public static Vector[] lists = new Vector[] {new Vector(), new Vector()};
   public static int selectedId;
   public static int selectedIndex;
   /**
    * -1 means no item is active; reset puts it back to -1.
    */
   public static int activeItem = -1;
   public static int slotIndex;
   public static int listX;
   public static int listHeight;
   public static Object selectedItem;
   public static GameScreen screen;
   public static MenuEntry firstButton;
   public static MenuEntry lastButton;
   public static MenuPanel panel;
   public static Unit activeUnit;
   public int mode;
   public int panelId;
   public int modeArg;

   public static ItemPanel getInstance() {
      if (instance == null) {
         instance = new ItemPanel();
      }
      return instance;
   }

   public static Icon getIcon(int id) {
      // Keys are Integer objects, so icons must be stored under new Integer(id) to be found; an
      // unknown id gives null.
      return (Icon)icons.get(new Integer(id));
   }

   public static Vector getEntries() {
      return entries;
   }

   public static MenuPanel getPanel() {
      return panel;
   }

   // asks the server to put the actor into the linked room
   public final void join(int actorId, boolean flag) {
      PacketSender.getInstance().sendJoin(actorId, flag);
   }

   public final void setMode(int mode, int arg) {
      this.mode = mode;
      this.modeArg = arg;
   }

   public final void showPanel(int panelId, int arg) {
      this.panelId = panelId;
      this.modeArg = arg;
   }

   public static void startTask(ItemPanel manager, byte mode, short slot) {
      // The slot goes both to the instance's modeArg and to the shared slotIndex.
      manager.setMode(mode, slot);
      slotIndex = slot;
   }

   public static void assign(ItemPanel manager, Vector list, Object[] items) {
      // The list is cleared first, so it ends up holding exactly the array's elements in order; an
      // empty array leaves it empty.
      list.removeAllElements();
      for (int i = 0; i < items.length; i++) {
         list.addElement(items[i]);
      }
   }

   public static void refresh(ItemPanel manager) {
      // Keeps the current panelId but replaces modeArg with -1.
      manager.showPanel(manager.panelId, -1);
   }

   /**
    * Leaves icons, playerPaths, enemyPaths, activeList, the sprites, the selection indices and the
    * instance's panelId and modeArg unchanged; of the instance fields, only mode is reset.
    */
   public final void reset() {
      slotItems.removeAllElements();
      entries.removeAllElements();
      itemInfos.removeAllElements();
      unitList.removeAllElements();
      lists[0].removeAllElements();
      lists[1].removeAllElements();
      activeItem = -1;
      activeUnit = null;
      this.mode = 0;
   }
}
