package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class ItemGridScreen extends ListScreen {
   public static ItemGridScreen instance;
   public static byte modeView = 0;
   public static byte modeSelect = 1;
   public static byte modeBuy = 2;
   public static byte mode;
   public static SpriteSheet cellFrames = new SpriteSheet(Geometry.blankImage(1, 1), 1, 1); // art not shipped
   private static Image itemIcon;
   private static Image slotIcon;
   private static Image selectedIcon;
   private static Image purchasedIcon;
   private int columns;
   public Vector items;
   private int originX;
   private int originY;
   public byte currentLevel;
   private short cellSize;
   private MenuEntry defaultItem = new MenuEntry(ConstantStrings.text41, 1);
   public static Image cursorImage = Geometry.blankImage(1, 1); // art not shipped
   public int itemType;

   public static ItemGridScreen getInstance() {
      return instance == null?(instance = new ItemGridScreen()):instance;
   }

   public final void onShow() {
      BattleScreen.reset();
      ListScreen.resetScroll();
      super.selectedIndex = 0;
      MainCanvas.layout.setMode(mode);
      if(itemIcon == null) {
         try {
            itemIcon = Image.createImage((new StringBuffer()).append(ConstantStrings.getTag()).append(StringDecryptor.decode("|;;y>5>13)39,occm*jh", 115)).toString());
            slotIcon = Image.createImage((new StringBuffer()).append(ConstantStrings.getTag()).append(StringDecryptor.decode("9xv6sv{Skr\u0010-#:!7h(&", 54)).toString());
            selectedIcon = Image.createImage((new StringBuffer()).append(ConstantStrings.getTag()).append(StringDecryptor.decode("|;;y>5>\n7=$p0n", 115)).toString());
            purchasedIcon = Image.createImage((new StringBuffer()).append(ConstantStrings.getTag()).append(StringDecryptor.decode("g&$d% )\u0003?29};;", 72)).toString());
         } catch (IOException e) {
            itemIcon = slotIcon = selectedIcon = purchasedIcon = Geometry.blankImage(1, 1);
         }
      }

      MainCanvas.transitionPhase = 1;
      super.pointerMode = true;
      ((Actor)GameMidlet.player).busy = false;
      super.onShow();
   }

   public ItemGridScreen() {
      super();
      this.rightCommand = new MenuEntry(ConstantStrings.text04, 2);
      if(MainCanvas.gameMode != 0) {
         super.middleCommand = new MenuEntry(ConstantStrings.text09, 5);
      } else {
         super.middleCommand = this.defaultItem;
      }

      this.leftCommand = new MenuEntry(ConstantStrings.text03, 6);
      this.cellSize = (short)(110 * UiScreen.scale);
      if(MainCanvas.gameMode == 1) {
         this.cellSize = 95;
      } else if(MainCanvas.gameMode == 0) {
         this.cellSize = (short)(MainCanvas.screenWidth / 4);
         if(this.cellSize < 70) {
            this.cellSize = (short)(MainCanvas.screenWidth / 3);
         }

         if(MainCanvas.screenWidth < 180) {
            this.cellSize = (short)(MainCanvas.screenWidth / 2);
         }
      }

      this.columns = MainCanvas.screenWidth / this.cellSize + 1;
      if(this.columns * this.cellSize > MainCanvas.screenWidth - this.cellSize / 2) {
         --this.columns;
      }

      this.originX = this.cellSize / 2;
      this.originY = this.cellSize / 2;
      this.originY += 10;
      if(MainCanvas.screenWidth > this.columns * this.cellSize) {
         this.originX = (MainCanvas.screenWidth - this.columns * this.cellSize) / 2 + this.cellSize / 2;
      }

   }

   public final void commandSelected(int key) {
      switch(key) {
      case 1:
         ItemData i = (ItemData)this.items.elementAt(super.selectedIndex);
         if(WorldController.limitEnabled && i.price > GameMidlet.player.values[3]) {
            getInstance().confirmExit();
         } else if(i.held) {
            MainCanvas.prompt.show(ConstantStrings.confirmText, new ItemConfirmAction(this), 2);
         } else {
            ItemGridRequests.getInstance().sendSelection(this.currentLevel, i.number, "");
            MainCanvas.showWait();
         }
         break;
      case 2:
         closeMenu();
         break;
      case 3:
         this.handleCommand(1, -1);
         break;
      case 4:
         this.openPurchase();
         break;
      case 5:
         MainCanvas.showWait();
         ItemGridRequests.getInstance().reload();
         break;
      case 6:
         Vector vector;
         (vector = new Vector()).addElement(new MenuEntry(ConstantStrings.text09, 5));
         vector.addElement(new MenuEntry(StringDecryptor.decode("\u0111\u1ebdm$g\u00e6i", 1), 6));
         vector.addElement(WorldController.getController().menuEntry);
         vector.addElement(new MenuEntry(ConstantStrings.text65, 7));
         ScrollList.getInstance().setItems(vector, 0);
      }

   }

   public final void handleCommand(int key, int arg) {
      switch(key) {
      case 1:
         MainCanvas.showDialog(ConstantStrings.text02);
         ItemGridRequests.getInstance().requestItems(this.currentLevel);
         break;
      case 3:
         MainCanvas.showWait();
         ClientRequests.getInstance().writeSelect(((Actor)GameMidlet.player).currentId);
         break;
      case 4:
         closeMenu();
         break;
      case 5:
         MainCanvas.showWait();
         ItemGridRequests.getInstance().reload();
         break;
      case 6:
         this.openPurchase();
         break;
      case 7:
         MainCanvas.showWait();
         ClientRequests.getInstance().writeSelect(((Actor)GameMidlet.player).currentId);
      }

   }

   private void openPurchase() {
      MainCanvas.prompt.show(ConstantStrings.text66, new PurchaseAction(this), 3);
   }

   public final void openShop() {
      MainCanvas.prompt.show(ConstantStrings.text68, new SubmitScoreAction(this), 0);
   }

   public final void confirmExit() {
      MainCanvas.showYesCancel(StringDecryptor.decode("Km\u1ec2h\'|\u1ea8c+n\u1eac`/{y\u00e6}s5\u0107\u1ef08A\u00f2u{=\u010f\u1edc`5*\")e!.)i\'\u00ab\"m-\'\u01f18~s6\u1ef48w;\u00aaz6)\u1e8c0\u007f.\u1ee02c0-\u00ac*h\u0011\u00a2%+m%\'\u00a4?5l", 35), new ConfirmExitAction(this));
   }

   private static void closeMenu() {
      ScrollPhysics scroll;
      (scroll = MainCanvas.scroll).enabled = false;
      ItemGridRequests.getInstance().leave();
      MainCanvas.showWait();
   }

   public final void paint(Graphics g) {
      MainCanvas.resetGraphics(g);
      TitleBar.draw(g, (new StringBuffer(StringDecryptor.decode("\u0003<\u00a780x", 83))).append(TitleBar.caption).append(" ").append(this.currentLevel).toString());
      this.paintGrid(g);
      BattleScreen.drawCommands(g, super.leftCommand, super.middleCommand, this.rightCommand);
      MainCanvas.drawBackgroundAlt(g);
   }

   private void paintGrid(Graphics g) {
      g.translate(this.originX, this.originY);
      g.translate(0, -ScrollPhysics.offset);
      int i;
      if((i = ScrollPhysics.offset / this.cellSize * this.columns - this.columns) < 0) {
         i = 0;
      }

      int n;
      if((n = i + MainCanvas.screenHeight / this.cellSize * this.columns + (this.columns << 1) + this.columns) > this.items.size()) {
         n = this.items.size();
      }

      for(int idx = i; idx < n; ++idx) {
         int x = idx % this.columns * this.cellSize;
         int y = idx / this.columns * this.cellSize;
         ItemData item = (ItemData)this.items.elementAt(idx);
         if(!MainCanvas.hasPointerEvents || !super.pointerMode) {
            if(idx == super.selectedIndex) {
               g.drawImage(cursorImage, x, y, 3);
            }
         }

         cellFrames.drawFrame(item.frame, x, y, 0, 3, g);
         g.drawImage(itemIcon, x - this.cellSize / 4, y - 30 * UiScreen.scale, 3);
         MainCanvas.captionFont.drawString(g, (new StringBuffer()).append(item.number).toString(), x - this.cellSize / 4, y - 30 * UiScreen.scale - UiScreen.fontHeight / 2, 2);
         if(item.price > 0) {
            MainCanvas.captionFont.drawString(g, item.label, x, y - 30 * UiScreen.scale - UiScreen.fontHeight / 2, 2);
         }

         if(mode == modeSelect && item.slot < 4) {
            g.drawImage(slotIcon, x + this.cellSize / 4, y - 30 * UiScreen.scale, 3);
            MainCanvas.smallFont.drawString(g, (new StringBuffer()).append(item.slot).toString(), x + this.cellSize / 4, y - 30 * UiScreen.scale - UiScreen.fontHeight / 2, 2);
         }

         if(item.selected) {
            g.drawImage(slotIcon, x - this.cellSize / 4, y + this.cellSize / 3, 3);
            g.drawImage(selectedIcon, x - this.cellSize / 4, y + this.cellSize / 3, 3);
         }

         if(item.held) {
            g.drawImage(slotIcon, x + this.cellSize / 4, y + this.cellSize / 3, 3);
            g.drawImage(purchasedIcon, x + this.cellSize / 4, y + this.cellSize / 3, 3);
         }
      }

   }

   public final void update() {
      if(BattleScreen.active && MainCanvas.gameMode != 0) {
         MainCanvas.layout.fireSoftKeys(super.leftCommand, super.middleCommand, this.rightCommand);
      } else {
         super.update();
      }

   }

   public final void setItems(Vector items) {
      this.items = items;
   }

   // the server's answer to the grid's requests: its level, then each cell's number, frame, slot, held
   // and selected marks, price and label; it fills the grid and closes the wait box
   public final void readItems(DataInputStream in) throws IOException {
      this.currentLevel = in.readByte();
      Vector cells = new Vector();
      for(int n = in.readByte(); n > 0; --n) {
         ItemData d = new ItemData();
         d.number = in.readByte();
         d.frame = in.readByte();
         d.slot = in.readByte();
         d.held = in.readBoolean();
         d.selected = in.readBoolean();
         d.price = in.readInt();
         d.label = in.readUTF();
         cells.addElement(d);
      }

      this.setItems(cells);
      this.updateScroll();
      MainCanvas.closePopup();
   }

   public final void updateScroll() {
      int h = this.items.size() / this.columns;
      if(this.items.size() % this.columns != 0) {
         ++h;
      }

      this.originY = 100 * UiScreen.scale;
      if(MainCanvas.screenWidth < 200) {
         this.originY = 50;
      }

      MainCanvas.scroll.configure(this.originX - this.cellSize / 2, this.originY - this.cellSize / 2, this.cellSize, this.cellSize, this.columns * this.cellSize, h * this.cellSize + 10, this.columns * this.cellSize, MainCanvas.screenHeight - (this.originY - this.cellSize / 2) - 4, this.items.size());
   }

   public final void setSelected(int idx, boolean pointer) {
      if(pointer && super.selectedIndex == idx && this.defaultItem != null) {
         this.defaultItem.press();
      }

      if(idx >= 0 && idx < this.items.size()) {
         super.setSelected(idx, pointer);
      }

   }

   public final void onHide() {
   }

   static {
      mode = modeSelect;
   }
}
