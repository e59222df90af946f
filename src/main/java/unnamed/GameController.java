/*
 * Coordinates client game-state changes and the dialogs that lead to them. initGame clears the
 * caches and map data, reloads the player's map, and then may send a request through
 * ClientRequests, depending on a resource lookup and on a resource's byte size. changeState
 * installs the PacketRouter listener that the new mode needs and sends the matching request, then
 * stores the mode in GameMidlet.gameState. The dialog helpers build MenuEntry lists whose
 * listeners hold this instance and call back into it.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import main.GameMidlet;

public final class GameController
{
  /**
   * Set by showChoiceDialog, and cleared by changeState only when the state being left is 9.
   */
  public static boolean dialogOpen;
  
  public static void showMessage(String text)
  {
    MainCanvas.showNotice(text);
  }
  
  public static void initGame()
  {
    // The loader cache is cleared before either branch. A pendingOps value of -1 selects a full
    // map unload, and any other value returns to the world through the controller.
    Loader.clearCache();
    if (RecordSaveStore.pendingOps == -1) {
      MapManager.getInstance().unload();
    } else {
      WorldController.getController().returnToWorld();
    }
    // The cast requires GameMidlet.player to be an Actor; its id chooses the map to load.
    MapManager.getInstance().loadMap(((Actor)GameMidlet.player).id);
    
    // New tables replace both caches, so nothing cached before initGame survives.
    RecordSaveStore.spriteCache = new Hashtable();
    RecordSaveStore.iconCache = new Hashtable();
    
    // A non-null resource result sends the request at once, and the size check is skipped.
    if (GameMidlet.instance.readResource(StringDecoder.decode("", 121)) != null)
    {
      System.out.println(StringDecoder.decode("", 108));
      ClientRequests.getInstance().writeTrue();
    }
    else
    {
      int size = 0;
      try
      {
        size = Geometry.openResource(StringDecoder.decode("", 113)).available();
      }
      catch (Exception e) {}
      // The request is sent only for a readable nonzero size other than 12498. For example, a size
      // of 0 or of exactly 12498 sends nothing, while 5000 sends the request.
      if ((size != 0) && (size != 12498))
      {
        System.out.println(StringDecoder.decode("", 7));
        ClientRequests.getInstance().writeTrue();
      }
    }
  }
  
  /**
   * Offers two entries: a text26 entry whose SelectListener carries the host, and a text04 entry
   * with a CancelListener. The message box is hidden before the options appear.
   */
  public final void showChoiceDialog(String text, String host)
  {
    Vector items = new Vector();
    items.addElement(new MenuEntry(ConstantStrings.text26, new SelectListener(this, host)));
    items.addElement(new MenuEntry(ConstantStrings.text04, new CancelListener(this)));
    MainCanvas.messageBox.setVisible(false);
    MainCanvas.showDialogOptions(text, items);
    dialogOpen = true;
  }
  
  /**
   * When prompt is true, an OK dialog runs PromptOkAction with this instance; otherwise a plain
   * notice is shown with no callback.
   */
  public final void showPrompt(String message, boolean prompt)
  {
    if (prompt) {
      MainCanvas.showOk(message, new PromptOkAction(this));
    } else {
      MainCanvas.showNotice(message);
    }
  }
  
  /**
   * Side effects run only while a packet listener is installed, but the mode is always stored. It
   * is stored last, so checks of GameMidlet.gameState inside the switch, as in case 9, still see
   * the previous state.
   */
  public static void changeState(byte mode)
  {
    if (GameMidlet.gameState == 9) {
      dialogOpen = false;
    }
    System.out.println(StringDecoder.decode("", 42) + mode + StringDecoder.decode(";<=>", 59) + WorldController.pendingLevel);
    if (PacketRouter.getInstance().listener != null)
    {
      DataWriter writer;
      switch (mode)
      {
      case 3: 
        ScreenState.prepare();
        WorldController.getController();
        WorldController.setStatusMode();
        break;
      // The LobbyListener singleton is created on first use and installed before the request is
      // written, so the router already delivers packets to it when the reply comes. A wait screen
      // is shown and a type-1 request is flushed.
      case 12: 
        if (LobbyListener.instance == null) {
          LobbyListener.instance = new LobbyListener();
        }
        PacketRouter.getInstance().listener = LobbyListener.instance;
        
        writer = ClientRequests.getInstance();
        MainCanvas.showWait();
        writer.open((byte)1);
        writer.flush();
        break;
      case 10: 
        if (LevelDataListener.instance == null) {
          LevelDataListener.instance = new LevelDataListener();
        }
        PacketRouter.getInstance().listener = LevelDataListener.instance;
        // With no pending level data, packet 51 carries checkKey. Otherwise, a null ItemPanel.link
        // only reports the level as loaded; a set link sends status 25 and joins with the player's
        // id.
        if (LevelData.pending == -1)
        {
          writer = PacketWriter.getInstance();
          writer.open((byte)51);
          writer.writeUTF(RecordSaveStore.checkKey);
          writer.flush();
        }
        else
        {
          if (ItemPanel.link == null)
          {
            PacketWriter.getInstance().sendLevelLoaded();
            break;
          }
          PacketSender.getInstance().sendStatus(25, 0);
          MainCanvas.showWait();
          
          ItemPanel.getInstance().join(((Actor)GameMidlet.player).id, false);
        }
        break;
      // Installs ServerMessageHandler as the listener, then takes the first matching branch in
      // this order: World.pendingFlag, an active battle, previous state 12, previous state 3,
      // pendingLevel, pendingTarget, and otherwise a return to the world. For example, coming from
      // state 12 with no pending flag and no battle sets screenCode 24 and sends the status mode.
      case 9: 
        ServerMessageHandler.activate();
        if (World.pendingFlag != -1) {
          World.dialogIndex = -1;
        } else if (BattleScreen.active)
        {
          MainCanvas.layout.reset();
          BattleScreen.getInstance().close();
          MainCanvas.closePopup();
        }
        else if (GameMidlet.gameState == 12)
        {
          World.screenCode = 24;
          World.targetIndex = -1;
          PacketSender.getInstance().sendStatus(WorldController.statusMode, -1);
        }
        else if (GameMidlet.gameState == 3)
        {
          MainCanvas.layout.reset();
          PacketSender.getInstance().sendStatus(WorldController.statusMode, -1);
        }
        else if (WorldController.pendingLevel != -1)
        {
          WorldController.getController();
          WorldController.sendPendingStatus();
        }
        else if (WorldController.pendingTarget != -1)
        {
          MainCanvas.showWait();
          PacketSender.getInstance().sendStatus(WorldController.pendingTarget, -1);
          // The target is reset after sending, so a later entry into mode 9 does not send it
          // again.
          WorldController.pendingTarget = -1;
        }
        else
        {
          WorldController.getController().returnToWorld();
        }
        break;
      // Marks the controller as waiting and clears the loader cache. A pending id takes priority
      // over a pending level, and only the id is reset here.
      case 8: 
        WorldController.getController().waiting = true;
        Loader.clearCache();
        if (WorldController.pendingId != -1)
        {
          ClientRequests.getInstance().writeIdAction(WorldController.pendingId);
          WorldController.pendingId = -1;
        }
        else if (WorldController.pendingLevel != -1)
        {
          // Scene numbers are offset by 57, so pendingLevel 0 enters 57 and pendingLevel 3 enters
          // 60. The tutorial box opens only when tutorials are on and World.sceneId reads 57.
          MainCanvas.world.enterLevel(57 + WorldController.pendingLevel);
          if ((MainCanvas.tutorialEnabled) && (World.sceneId == 57))
          {
            MainCanvas.tutorialBox = new TutorialBox();
            MainCanvas.tutorialBox.showLevelText(WorldController.levelInfo);
          }
          GameMidlet.player.setState((byte)4);
          MainCanvas.closePopup();
        }
        else
        {
          WorldController.getController().returnToWorld();
          MainCanvas.closePopup();
        }
        break;
      // Resets the game, sets sceneId to -1 and sends status 21. Stage 0 is selected only when an
      // action is pending.
      case 11: 
        GameReset.apply();
        World.sceneId = -1;
        PacketSender.getInstance().sendStatus(21, 0);
        if (WorldController.pendingAction != -1)
        {
          MainCanvas.showWait();
          MapManager.getInstance().selectStage(0);
        }
        break;
      }
    }
    GameMidlet.gameState = mode;
  }
  
  /**
   * Any overlay is dropped and popups are closed first. Each option gets an OptionListener with
   * its own index, the preselected index and the mode. With a title, a ListDialog opens with the
   * enabled flags; without one, a ScrollList gets the items starting at 0, and message and enabled
   * go unused.
   */
  public final void showOptions(int selected, byte mode, String[] options, String title, String message, boolean[] enabled)
  {
    if (MainCanvas.overlay != null) {
      MainCanvas.overlay = null;
    }
    MainCanvas.closePopup();
    Vector menuItems = new Vector();
    for (int i = 0; i < options.length; i++) {
      menuItems.addElement(new MenuEntry(options[i], new OptionListener(this, i, selected, mode)));
    }
    if (title != null) {
      ListDialog.getInstance().open(menuItems, selected, title, message, enabled);
    } else {
      ScrollList.getInstance().setItems(menuItems, 0);
    }
  }
  
  /**
   * Code 0 asks yes/cancel, with ChangeStateAction carrying the status; any other code only shows
   * the message.
   */
  public final void showResultMessage(byte status, byte code, String msg)
  {
    if (code == 0) {
      MainCanvas.showYesCancel(msg, new ChangeStateAction(this, status));
    } else {
      MainCanvas.showNotice(msg);
    }
  }
}
