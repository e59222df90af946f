package unnamed;

public final class ProtocolRequestAction implements Action {

   public ProtocolRequestAction(ServerMessageHandler handler) {
   }

   public final void perform() {
      PacketSender.getInstance().sendStatus(21, 0);
   }
}
