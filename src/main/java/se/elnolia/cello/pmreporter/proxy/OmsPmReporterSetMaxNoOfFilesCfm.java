package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to return the result of setting max no of files allowed to PM reporter
 */

public class OmsPmReporterSetMaxNoOfFilesCfm extends UnlinkedSignal {

	private int result;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_MAX_NO_OF_FILES_CFM;

	public void initReceive() {

		SignalInputStream ist = getSignalInputStream();
		/* Read your payload data */
		try {
			// A failed read is only logged and leaves result at 0. The cast turns values above
			// Integer.MAX_VALUE negative.
			result = (int) ist.readU32();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetMaxNoOfFilesCfm() {
		super(SIGNO);
	}

	public void initSend() {

	}

	public int getResult() {
		return result;
	}
}
