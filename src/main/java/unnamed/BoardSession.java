/*
 * Holds the running board and round as statics. Incoming packets are checked against them with
 * isCurrentRound, and each result advances the round.
 */
package unnamed;

import java.util.Vector;

/**
 * The board mini-game's session (its id, round and members) and the world screen.
 */
public final class BoardSession {
   public static Screen WORLD;
   public static Vector members = new Vector();
   public static byte board;
   public static byte round;

   // a board packet counts only for the running board and round
   public static boolean isCurrentRound(byte board, byte round) {
      return board == BoardSession.board && round == BoardSession.round;
   }

   // a result closes the round
   public static void nextRound() {
      // The round is a byte, so after 127 it wraps to -128.
      round++;
   }
}
