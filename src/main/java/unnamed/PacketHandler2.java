package unnamed;

/**
 * Receives an incoming packet for type-specific processing.
 */
public interface PacketHandler2 {
	void handle(PacketBuffer packet);
}
