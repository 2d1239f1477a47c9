package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to return the result of setting mibPrefix to
 * PM reporter
 */

public class OmsPmReporterSetMibPrefixCfm extends UnlinkedSignal {

	private int result;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_MIB_PREFIX_CFM;

	public void initReceive() {

		SignalInputStream ist = getSignalInputStream();
		/* Read your payload data */
		try {
			// On a read failure result keeps its default of 0. Values above Integer.MAX_VALUE come
			// out negative after the cast.
			result = (int) ist.readU32();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetMibPrefixCfm() {
		super(SIGNO);
	}

	public void initSend() {

	}

	public int getResult() {
		return result;
	}
}
