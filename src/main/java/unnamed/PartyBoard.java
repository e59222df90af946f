/*
 * Holds the state of the current board game, built fresh by LobbyListener and changed by
 * PartyBoardListener. Rows are sized from BoardSession.members when built or cleared, so member
 * indexes from the server must stay below that count.
 */
package unnamed;

/**
 * The board mini-game: one row of six slots per member, the member whose turn it is, the last result and scores.
 */
public final class PartyBoard {
   public static PartyBoard current;
   public byte selected;
   public boolean waiting = true;
   public byte[][] slots = new byte[BoardSession.members.size()][6];
   public byte[] result;
   public int[] scores;
   public byte winner = -1;

   public final void select(byte member) {
      MainCanvas.addMessage((String)BoardSession.members.elementAt(member));
   }

   public final void clear() {
      this.slots = new byte[BoardSession.members.size()][6];
   }

   public final void updateRow(byte member) {
      // waiting becomes true only when the updated row belongs to the selected member.
      this.waiting = member == this.selected;
   }

   public final void setResult(byte[] result) {
      this.result = result;
   }

   public final void setScores(int[] scores) {
      this.scores = scores;
   }

   public final void setValue(byte member, byte slot, int value) {
      this.slots[member][slot] = (byte)value;
   }

   public final void refreshAll() {
      this.waiting = false;
   }

   public final void moveSlot(byte member, byte from, byte to) {
      this.slots[member][from] = 0;
   }

   public final void finish(byte winner) {
      this.winner = winner;
      // The winner is announced by name, then the server message handler is activated again.
      MainCanvas.showNotice((String)BoardSession.members.elementAt(winner));
      ServerMessageHandler.activate();
   }
}
