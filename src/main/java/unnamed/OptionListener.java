/*
 * Action that stores a list index and mode when built and, when performed, sends that pair through
 * PacketSender.
 */
package unnamed;

/**
 * Sends the chosen option of a server list (its mode and index).
 */
public final class OptionListener implements Action {
   private final int index;
   private final byte mode;

   public OptionListener(GameController controller, int index, int selected, byte mode) {
      this.index = index;
      this.mode = mode;
   }

   public final void perform() {
      PacketSender.getInstance().sendListChoice(this.mode, this.index);
   }
}
