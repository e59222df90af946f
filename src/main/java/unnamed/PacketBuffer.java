/*
 * Holds one packet's type and payload, either for writing or for reading. The type-only
 * constructor creates an in-memory DataOutputStream whose bytes getBytes returns, and the
 * type-plus-data constructor reads the given bytes through a DataInputStream. Streams of the other
 * mode stay null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
	public byte type;
	private ByteArrayOutputStream rawOut = null;
	private DataOutputStream dataOut = null;
	private ByteArrayInputStream rawIn = null;
	private DataInputStream dataIn = null;

	public PacketBuffer() {
	}

	public PacketBuffer(byte type) {
		this.type = type;
		this.rawOut = new ByteArrayOutputStream();
		this.dataOut = new DataOutputStream(this.rawOut);
	}

	public PacketBuffer(byte type, byte[] data) {
		this.type = type;
		this.rawIn = new ByteArrayInputStream(data);
		this.dataIn = new DataInputStream(this.rawIn);
	}

	public final byte[] getBytes() {
		return this.rawOut.toByteArray();
	}

	public final DataInputStream getInput() {
		return this.dataIn;
	}

	public final DataOutputStream getOutput() {
		return this.dataOut;
	}

	/**
	 * Closes whichever stream exists and ignores any IOException.
	 */
	public final void close() {
		try {
			if (this.dataIn != null) {
				this.dataIn.close();
			}

			if (this.dataOut != null) {
				this.dataOut.close();
				return;
			}
		} catch (IOException e) {
		}

	}
}
