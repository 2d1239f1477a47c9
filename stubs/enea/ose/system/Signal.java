package enea.ose.system;

/**
 * Stand-in for OSE's Java signal base class: a signal number, and the bytes that the signal is
 * sent as. Subclasses with a payload extend UnlinkedSignal.
 */
public abstract class Signal {
	private final int sigNo;

	protected Signal(int sigNo) {
		this.sigNo = sigNo;
	}

	int getSigNo() {
		return sigNo;
	}

	/**
	 * The payload as it goes on the wire: none for a plain signal.
	 */
	byte[] write() {
		return new byte[0];
	}

	/**
	 * Fills the signal from a received payload: nothing for a plain signal.
	 */
	void read(byte[] data) {
	}
}
