/*
 * Handles the lobby's type-1 answer. It reads the board id and member names into BoardSession and
 * resets the round, then opens a fresh PartyBoard and routes later packets to PartyBoardListener.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Listener of state 12: the lobby answers with the board to play (id, members), which opens it.
 */
public final class LobbyListener implements PacketListener {
   public static LobbyListener instance;

   public final void handle(PacketBuffer packet) {
      if (packet.type != 1) {
         return;
      }
      try {
         DataInputStream in = packet.getInput();
         BoardSession.board = in.readByte();
         BoardSession.round = 0;
         // Members are cleared first so a repeated answer does not append names twice. PartyBoard
         // sizes its slot rows from this list, so the list must be filled before the board is
         // created.
         BoardSession.members.removeAllElements();
         for (int n = in.readByte(); n > 0; n--) {
            BoardSession.members.addElement(in.readUTF());
         }
      } catch (IOException e) {
         e.printStackTrace();
         return;
      }
      MainCanvas.closePopup();
      PartyBoard.current = new PartyBoard();
      if (PartyBoardListener.instance == null) {
         PartyBoardListener.instance = new PartyBoardListener();
      }
      PacketRouter.getInstance().listener = PartyBoardListener.instance;
   }
}
