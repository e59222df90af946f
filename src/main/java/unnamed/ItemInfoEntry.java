package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoEntry extends MenuEntry
{
    private final Icon reward;
    private final int index;
    private final ItemStack item;

    public ItemInfoEntry(ItemPanel manager, String label, int position, int id, Icon reward, int index, ItemStack item)
    {
        super(label, 11, id);
        this.reward = reward;
        this.index = index;
        this.item = item;
    }

    public final void drawIcon(Graphics g, int x, int y)
    {
        this.reward.draw(g, x + InfoPanel.cellSize / 2, y + InfoPanel.cellSize / 2, 0, 3);
    }

    /**
     * This shows only while details are on and the selection, minus the ItemPanel entries
     * ahead, hits this index. price is used if positive, otherwise altPrice, and the total is
     * quantity times price, so 3 × 25 gives 75.
     */
    public final void showDetails()
    {
        if(InfoPanel.showingDetails && this.index == InfoPanel.selectedIndex - ItemPanel.entries.size())
        {
            InfoPanel.clear();
            InfoPanel.addLine(this.reward.label);
            InfoPanel.addLine((new StringBuffer(String.valueOf(String.valueOf(ConstantStrings.text77)))).append(this.item.quantity).toString());
            if(this.reward.price > 0)
                InfoPanel.addLine((new StringBuffer(String.valueOf(String.valueOf(ConstantStrings.text89)))).append(MainCanvas.formatNumber(this.item.quantity * this.reward.price)).append(ConstantStrings.text46).toString());
            else
            if(this.reward.altPrice > 0)
                InfoPanel.addLine((new StringBuffer(String.valueOf(String.valueOf(ConstantStrings.text89)))).append(MainCanvas.formatNumber(this.item.quantity * this.reward.altPrice)).append(ConstantStrings.text46).toString());
            InfoPanel.addLine(WorldScreen.getHint());
        }
    }
}
