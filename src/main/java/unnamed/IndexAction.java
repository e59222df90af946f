package unnamed;

public final class IndexAction implements Action {
	private final int index;

	public IndexAction(ItemPanel connection, int index) {
		this.index = index;
	}

	public final void perform() {
		PacketWriter.getInstance().sendRemoveItem((short) this.index);
		MainCanvas.showDefaultDialog();
	}
}
