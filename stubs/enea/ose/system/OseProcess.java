package enea.ose.system;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an OSE process. A signal sent to it goes, as its number and bytes, to its
 * receiver on the sending thread. The process can end; whoever attached to it is then told.
 */
public class OseProcess {

	/**
	 * What the process does with each signal it gets: its reply, or null for none.
	 */
	public interface Receiver {
		Signal receive(OseProcess sender, int sigNo, byte[] data);
	}

	private final Receiver receiver;
	private final List<Runnable> attached = new ArrayList<Runnable>();
	private boolean ended = false;

	public OseProcess(Receiver receiver) {
		this.receiver = receiver;
	}

	/**
	 * Runs onEnd when this process ends.
	 */
	public void attach(Runnable onEnd) {
		attached.add(onEnd);
	}

	public void end() {
		ended = true;
		for (Runnable onEnd : new ArrayList<Runnable>(attached)) {
			onEnd.run();
		}
	}

	/**
	 * Sends sig from sender. Gives the reply as a replyClass instance filled from the reply's
	 * bytes when its number is that class's, an AttachSignal when this process has ended, and
	 * null otherwise.
	 */
	public Signal send(OseProcess sender, Signal sig, Class replyClass) {
		Signal reply = null;
		if (!ended) {
			reply = receiver.receive(sender, sig.getSigNo(), sig.write());
		}
		// Checked again: the receiver may have ended this process while handling sig.
		if (ended) {
			return new AttachSignal();
		}
		if (reply == null || replyClass == null) {
			return null;
		}
		Signal expected;
		try {
			expected = (Signal) replyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + replyClass, e);
		}
		if (expected.getSigNo() != reply.getSigNo()) {
			return null;
		}
		expected.read(reply.write());
		return expected;
	}
}
