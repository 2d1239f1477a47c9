package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for OSE's signal output stream: the payload bytes of a signal being sent,
 * big-endian.
 */
public class SignalOutputStream {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	/**
	 * Four bytes, big-endian.
	 */
	public void writeU32(int value) throws IOException {
		bytes.write(value >>> 24);
		bytes.write(value >>> 16);
		bytes.write(value >>> 8);
		bytes.write(value);
	}

	/**
	 * One byte per element, with no length before them.
	 */
	public void writeU8Array(int[] values) throws IOException {
		for (int i = 0; i < values.length; i++) {
			bytes.write(values[i]);
		}
	}

	public void flush() throws IOException {
	}

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}
}
