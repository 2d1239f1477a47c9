package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

/**
 * Stand-in for the support library's signal helper. Delivery runs the receiver on the sending
 * thread, so a receiver that gives no reply is a reply that did not come in time.
 */
public class SignalHelper {

	public static void send(OseProcess to, Signal sig) {
		sendWithSender(to, PortManager.instance().getOseProcess(), sig);
	}

	public static void sendWithSender(OseProcess to, OseProcess sender, Signal sig) {
		to.send(sender, sig, null);
	}

	/**
	 * The reply as a replyClass instance, an AttachSignal when to has ended, or null when no
	 * such reply comes.
	 */
	public static Signal sendAndReceiveAttachedClean(OseProcess to, Signal sig, Class replyClass, int timeout) {
		return to.send(PortManager.instance().getOseProcess(), sig, replyClass);
	}
}
