/*
 * Receives the confirmation for a KPI LDN deregistration: initReceive reads one unsigned 32-bit
 * result word and getResult returns it.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * signal definition file
 */
public class OmsPmKpiDeregisterLdnsCfm extends UnlinkedSignal {

	// Members
	private int result;

	/**
	 * Signal constructor.
	 */
	public OmsPmKpiDeregisterLdnsCfm() {
		super(OmsPmReporterSigNo.OMS_PM_KPI_DEREGISTER_LDN_CFM);
	}

	public void initReceive() {
		SignalInputStream in = getSignalInputStream();
		try {
			// Values from 2^31 upward come back negative after the int cast; if reading fails,
			// result stays 0 and only an info log records it.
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
