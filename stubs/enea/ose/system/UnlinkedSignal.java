package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

/**
 * Stand-in for OSE's signal with a payload: initSend writes the payload to the output stream
 * when the signal is sent, initReceive reads it from the input stream when it is received.
 */
public abstract class UnlinkedSignal extends Signal {
	private SignalOutputStream out;
	private SignalInputStream in;

	protected UnlinkedSignal(int sigNo) {
		super(sigNo);
	}

	protected abstract void initSend();

	protected abstract void initReceive();

	protected SignalOutputStream getSignalOutputStream() {
		return out;
	}

	protected SignalInputStream getSignalInputStream() {
		return in;
	}

	byte[] write() {
		out = new SignalOutputStream();
		initSend();
		return out.toByteArray();
	}

	void read(byte[] data) {
		in = new SignalInputStream(data);
		initReceive();
	}
}
