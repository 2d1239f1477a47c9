package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to return the result of setting NE Software version
 *  to PM reporter
 */

public class OmsPmReporterSetNESwVersionCfm extends UnlinkedSignal {

	private int result;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_NE_SW_VERSION_CFM;

	@Override
	protected void initReceive() {

		SignalInputStream ist = getSignalInputStream();
		/* Read your payload data */
		try {
			// If reading fails, result stays at its default of 0. The cast keeps the low 32 bits,
			// so large values turn negative.
			result = (int) ist.readU32();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetNESwVersionCfm() {
		super(SIGNO);
	}

	@Override
	protected void initSend() {

	}

	/**
	 * Protected, so only this package and subclasses can read the result.
	 */
	protected int getResult() {
		return result;
	}
}
