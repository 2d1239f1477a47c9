package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to return the result of setting file path to PM reporter
 */

public class OmsPmReporterSetFilePathCfm extends UnlinkedSignal {

	private int result;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_FILE_PATH_CFM;

	public void initReceive() {

		SignalInputStream ist = getSignalInputStream();
		/* Read your payload data */
		try {
			// If the read fails, the error is only logged and result stays 0. Values above
			// Integer.MAX_VALUE become negative through the cast.
			result = (int) ist.readU32();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetFilePathCfm() {
		super(SIGNO);
	}

	public void initSend() {

	}

	public int getResult() {
		return result;
	}
}
