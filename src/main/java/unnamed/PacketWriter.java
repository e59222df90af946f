package unnamed;

public class PacketWriter {
}
