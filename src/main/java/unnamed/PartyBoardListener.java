/*
 * Decodes board-game packets into PartyBoard.current after BoardSession accepts their two leading
 * bytes. The types are turn selection (20), one row or a clear (21), a three-byte result that
 * advances the round (37), scores (51), a single value (60), the whole grid (62), a move (65) and
 * the winner (100). PartyBoard.current must exist first; LobbyListener creates it before
 * registering this listener. Any exception, such as an index outside the grid, is printed and the
 * rest of the packet dropped.
 */
package unnamed;

public final class PartyBoardListener implements PacketListener {

   public static PartyBoardListener instance;

   public final void handle(PacketBuffer message) {
      try {
         // drop the packet unless its two leading bytes are accepted
         if (!BoardSession.isCurrentRound(message.getInput().readByte(), message.getInput().readByte())) {
            return;
         }

         byte s;
         byte s2;
         byte s3;
         byte s4;
         int k;
         switch (message.type) {
            case 20:
               s = message.getInput().readByte();
               PartyBoard.current.selected = s;
               PartyBoard.current.select(s);
               break;
            case 21:
               // -1 clears all rows and stops waiting; any other value is a member index followed
               // by that member's six slot bytes.
               if ((s = message.getInput().readByte()) == -1) {
                  PartyBoard.current.clear();
                  PartyBoard.current.waiting = false;
               } else if (s != -1) {
                  for(k = 0; k < 6; ++k) {
                     PartyBoard.current.slots[s][k] = message.getInput().readByte();
                  }

                  PartyBoard.current.updateRow(s);
               }
               break;
            case 37:
               byte[] result = new byte[3];

               for(int i = 0; i < 3; ++i) {
                  result[i] = message.getInput().readByte();
               }

               PartyBoard.current.setResult(result);
               BoardSession.nextRound();
               break;
            case 49:
            default:
               break;
            case 51:
               // One int is read per member, so the server must send exactly as many as
               // BoardSession holds.
               int[] scores = new int[BoardSession.members.size()];

               for(k = 0; k < scores.length; ++k) {
                  scores[k] = message.getInput().readInt();
               }

               PartyBoard.current.setScores(scores);
               break;
            case 60:
               s = message.getInput().readByte();
               s2 = message.getInput().readByte();
               k = message.getInput().readInt();
               PartyBoard.current.setValue(s, s2, k);
               break;
            case 62:
               s = message.getInput().readByte();
               PartyBoard.current.selected = s;

               // The grid is read member by member, six bytes each; e.g. 3 members take 18 bytes.
               for(k = 0; k < BoardSession.members.size(); ++k) {
                  for(int column = 0; column < 6; ++column) {
                     PartyBoard.current.slots[k][column] = message.getInput().readByte();
                  }
               }

               PartyBoard.current.refreshAll();
               break;
            case 65:
               s = message.getInput().readByte();
               s2 = message.getInput().readByte();
               s3 = message.getInput().readByte();
               s4 = message.getInput().readByte();
               // A move is applied only between different slots with a positive value: the target
               // slot gets the value and moveSlot zeroes the source.
               if (s2 != s3 && s4 > 0) {
                  PartyBoard.current.slots[s][s3] = s4;
                  PartyBoard.current.moveSlot(s, s2, s3);
               }
               break;
            case 100:
               s = message.getInput().readByte();
               PartyBoard.current.finish(s);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }
}
