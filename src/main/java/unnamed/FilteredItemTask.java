package unnamed;

import java.util.Vector;

/**
 * Keeps items with a known definition whose level is neither 30 nor 40. It then asks, through a
 * dialog, about the one at InfoPanel.selectedIndex.
 */
public final class FilteredItemTask implements Action {
    public final WorldScreen source;

    private final Vector items;

    private final int mode;

    private final int flag;

    public FilteredItemTask(WorldScreen source, Vector items, int mode, int flag) {
        this.source = source;
        this.items = items;
        this.mode = mode;
        this.flag = flag;
    }

    public final void perform() {
        Vector filtered = new Vector();

        int i;
        AnimSprite def;
        ItemInfo info;

        // skip unknown entries and those of level 30 or 40
        for(i = 0; i < this.items.size(); ++i)
            if ((def = RecordSaveStore.getEntryDef((info = (ItemInfo)this.items.elementAt(i)).itemId)) != null && def.unit != 30 && def.unit != 40)
                filtered.addElement(info);

        // An index past the filtered list, including an empty list, does nothing.
        if (InfoPanel.selectedIndex >= filtered.size()) {
            return;
        } else {
            def = RecordSaveStore.getEntryDef((info = (ItemInfo)filtered.elementAt(InfoPanel.selectedIndex)).itemId);

            // The dialog only appears for an invalid level or for mode 1. In every other case
            // nothing happens.
            if (!RecordSaveStore.isValidLevel(def.unit) || this.mode == 1)
                MainCanvas.showYesCancel(ConstantStrings.text172, new ItemChoiceAction(this, def, this.mode, filtered, this.items, info, this.flag));

        }
    }
}
