package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.TypeConverter;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to register mibPrefix to PM reporter
 */

public class OmsPmReporterSetMibPrefixReq extends UnlinkedSignal {

	private String mibPrefix;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_MIB_PREFIX_REQ;
        private static final int PMR_MAX_MIB_PREFIX_LENGTH = 512;

	public void initReceive() {

	}

	public void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		/* Write your payload data */
		try {
			// The prefix is the entire payload, a U8 array converted with the 512 limit and with
			// no length field before it.
			ost.writeU8Array(TypeConverter.string2intArray(mibPrefix, PMR_MAX_MIB_PREFIX_LENGTH));
                        ost.flush();
		} catch (IOException ioe) {
			// Write failures are only logged.
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", ioe);
		}

	}

	public OmsPmReporterSetMibPrefixReq(String mibPrefix) {
		super(SIGNO);
		this.mibPrefix = mibPrefix;
	} 
}
