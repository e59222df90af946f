/*
 * Action tied to an icon, slot and unit. For sub-4 icons it starts task 4, makes the unit the
 * panel's selected active unit and records its start time. Every call then sends a move-item
 * packet.
 */
package unnamed;

public final class TaskAction implements Action {
	private ItemPanel connection;
	private final Icon icon;
	private final short slot;
	private final Unit unit;

	public TaskAction(ItemPanel connection, Icon icon, short slot, Unit unit) {
		this.connection = connection;
		this.icon = icon;
		this.slot = slot;
		this.unit = unit;
	}

	public final void perform() {
		if (this.icon.sub == 4) {
			ItemPanel.startTask(this.connection, (byte) 4, this.slot);
			World.pendingUnit = this.unit;
			this.connection.activeUnit = (Unit) World.pendingUnit;
			this.connection.activeUnit.selected = true;
			this.connection.activeUnit.startedAt = MainCanvas
					.currentTimeSeconds();
		}
		PacketWriter.getInstance().sendMoveItem(ItemPanel.slotIndex,
				((Actor) this.unit).id, this.slot);
	}
}
