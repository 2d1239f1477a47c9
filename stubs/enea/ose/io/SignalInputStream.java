package enea.ose.io;

import java.io.EOFException;
import java.io.IOException;

/**
 * Stand-in for OSE's signal input stream: reads a received signal's payload bytes, big-endian.
 */
public class SignalInputStream {
	private final byte[] data;
	private int position = 0;

	public SignalInputStream(byte[] data) {
		this.data = data;
	}

	/**
	 * The next four bytes as an unsigned value.
	 */
	public long readU32() throws IOException {
		if (position + 4 > data.length) {
			throw new EOFException("No U32 left in the signal");
		}
		long value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | (data[position++] & 0xff);
		}
		return value;
	}
}
