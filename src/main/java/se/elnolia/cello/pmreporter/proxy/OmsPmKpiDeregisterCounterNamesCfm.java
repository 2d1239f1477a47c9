/*
 * Receives the confirmation for a KPI counter-name deregistration: initReceive reads one unsigned
 * 32-bit result from the signal stream and getResult returns it.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * signal definition file
 */
public class OmsPmKpiDeregisterCounterNamesCfm extends UnlinkedSignal {

	// Members
	private int result;

	/**
	 * Signal constructor.
	 */
	public OmsPmKpiDeregisterCounterNamesCfm() {
		super(OmsPmReporterSigNo.OMS_PM_KPI_DEREGISTER_COUNTER_NAMES_CFM);
	}

	public void initReceive() {
		SignalInputStream in = getSignalInputStream();
		try {
			// The cast keeps 32 bits, so 4294967295 reads back as -1; on an IOException result
			// stays at its default 0 and the failure is only logged at info level.
			result = (int) in.readU32();
		} catch (IOException e) {
			MessageLog.info(getClass(), "IOException : " + e);
		}
	}

	public void initSend() {
	}

	/**
	 * @return UInt32
	 */
	public int getResult() {
		return result;
	}

}
