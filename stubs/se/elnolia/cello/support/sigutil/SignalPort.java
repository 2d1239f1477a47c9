package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

/**
 * Stand-in for the support library's signal port: the process that receives for this JVM.
 * Signals sent to it get no reply.
 */
public class SignalPort {
	private final OseProcess process = new OseProcess(new OseProcess.Receiver() {
		public Signal receive(OseProcess sender, int sigNo, byte[] data) {
			return null;
		}
	});

	public OseProcess getOseProcess() {
		return process;
	}
}
