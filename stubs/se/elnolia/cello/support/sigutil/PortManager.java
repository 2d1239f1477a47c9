package se.elnolia.cello.support.sigutil;

/**
 * Stand-in for the support library's port manager: the one signal port of this JVM.
 */
public class PortManager {
	private static final SignalPort port = new SignalPort();

	public static SignalPort instance() {
		return port;
	}
}
