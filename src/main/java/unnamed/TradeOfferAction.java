/*
 * An action that sends a trade offer with the id, kind and count fixed at construction, then
 * clears InfoPanel's pending flag.
 */
package unnamed;

public final class TradeOfferAction implements Action
{
    private final int id;

    private final int kind;

    private final int count;

    public TradeOfferAction(ItemPanel manager, int id, int kind, int count)
    {
        this.id = id;
        this.kind = kind;
        this.count = count;
    }

    /**
     * Sends the offer with its count, then clears InfoPanel.pending.
     */
    public final void perform()
    {
        // The id is narrowed to short and the kind to byte, so out-of-range values wrap. For
        // example, kind 200 is sent as -56.
        PacketWriter.getInstance().sendTradeOffer((short)this.id, (byte)this.kind, this.count);
        InfoPanel.pending = false;
    }
}
