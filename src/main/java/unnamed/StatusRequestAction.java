/*
 * Sends a status request with the fixed arguments 21 and 0.
 */
package unnamed;

public final class StatusRequestAction implements Action {

   public StatusRequestAction(ServerMessageHandler handler) {
   }

   public final void perform() {
      PacketSender.getInstance().sendStatus(21, 0);
   }
}
