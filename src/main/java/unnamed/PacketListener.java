/*
 * Single-method interface implemented by the router, the state listeners and the network sender.
 */
package unnamed;

/**
 * Receives an incoming packet for type-specific processing.
 */
public interface PacketListener {
	void handle(PacketBuffer packet);
}
