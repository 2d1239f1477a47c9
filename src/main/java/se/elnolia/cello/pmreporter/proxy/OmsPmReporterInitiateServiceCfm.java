/*
 * Receives the reporter's reply to a service-initiation request. initReceive reads two unsigned
 * 32-bit words, first the preferred protocol version and then the result. Both are available
 * through protected getters.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * signal definition file
 */
public class OmsPmReporterInitiateServiceCfm extends UnlinkedSignal {

	// Members
	private int preferredPV;
	private int result;

	/**
	 * Signal constructor.
	 */
	public OmsPmReporterInitiateServiceCfm() {
		super(OmsPmReporterSigNo.OMS_PM_REPORTER_INITIATE_SERVICE_CFM);
	}

	protected void initReceive() {
		SignalInputStream in = getSignalInputStream();
		try {
			// The order of the reads must match the sender's layout: the preferred version comes
			// first and the result second, so swapping these lines would swap the values.
			preferredPV = (int) in.readU32();
			result = (int) in.readU32();
		} catch (IOException e) {
			// A read failure leaves the field not yet read, and any after it, at 0, and only logs
			// the exception at info level.
			MessageLog.info(getClass(), "IOException : " + e);
		}
	}

	protected void initSend() {
	}

	/**
	 * @return UInt32
	 */
	protected int getResult() {
		return result;
	}
	
	/**
	 * @return UInt32
	 */
	protected int getPreferredPV() {
		return preferredPV;
	}
}
