/*
 * Receives the reporter's confirmation for an LDN registration: initReceive reads one unsigned
 * 32-bit result word and getResult returns it.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * signal definition file
 */
public class OmsPmReporterRegisterLdnsCfm extends UnlinkedSignal {

	// Members
	private int result;

	/**
	 * Signal constructor.
	 */
	public OmsPmReporterRegisterLdnsCfm() {
		// SIGNO resolves to the reporter register-LDN confirmation number defined in
		// OmsPmReporterSigNo.
		super(SIGNO);
	}

	public void initReceive() {
		SignalInputStream in = getSignalInputStream();
		try {
			// After the int cast, 4294967295 reads back as -1; on an IOException result keeps its
			// default 0 and the failure is only logged.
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
	
	// Constants
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_LDN_CFM;
}
