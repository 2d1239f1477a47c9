package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.TypeConverter;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to set NE Software version to PM reporter
 */

public class OmsPmReporterSetNESwVersionReq extends UnlinkedSignal {

	private String softwareVersion;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_NE_SW_VERSION_REQ;
	/**
	 * The version uses a 48 limit, far below the 512 used by the other string signals.
	 */
	private static final int PMR_MAX_SW_VERSION_LENGTH = 48;

	@Override
	protected void initReceive() {

	}

	@Override
	protected void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		int[] swVerByteArray;
		/* Write your payload data */
        swVerByteArray = TypeConverter.string2intArray(softwareVersion, PMR_MAX_SW_VERSION_LENGTH);
		// The conversion runs before the try, so the IOException handler covers only the write and
		// the flush.
		try {
			ost.writeU8Array(swVerByteArray);
			ost.flush();
		} catch (IOException ioe) {
			// Failures are logged with MessageLog.info, not traceError.
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetNESwVersionReq(String softwareVersion) {
		super(SIGNO);
		this.softwareVersion = softwareVersion;
	}
}
