package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to return the result of setting NE UserName to PM reporter
 */

public class OmsPmReporterSetNEUserNameCfm extends UnlinkedSignal {

	private int result;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_NE_USER_NAME_CFM;

	@Override
	protected void initReceive() {

		SignalInputStream ist = getSignalInputStream();
		/* Read your payload data */
		try {
			// A failed read is only logged, and result stays 0. Values above Integer.MAX_VALUE
			// become negative through the cast.
			result = (int) ist.readU32();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetNEUserNameCfm() {
		super(SIGNO);
	}

	@Override
	protected void initSend() {

	}

	/**
	 * Protected, so the result is readable only in this package and in subclasses.
	 */
	protected int getResult() {
		return result;
	}
}
