package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.TypeConverter;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to set NE UserName to PM reporter
 */

public class OmsPmReporterSetNEUserNameReq extends UnlinkedSignal {

	private String neUserName;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_NE_USER_NAME_REQ;
        private static final int PMR_MAX_USER_NAME_LENGTH = 512;

	@Override
	protected void initReceive() {

	}

	@Override
	protected void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		int[] nameByteArray;
		/* Write your payload data */
        nameByteArray = TypeConverter.string2intArray(neUserName, PMR_MAX_USER_NAME_LENGTH);
		// The conversion runs outside the try, so only the write and the flush reach the
		// IOException handler.
		try {
			ost.writeU8Array(nameByteArray);
			ost.flush();
		} catch (IOException ioe) {
			// Failures are logged with MessageLog.info, not traceError.
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterSetNEUserNameReq(String neUserName) {
		super(SIGNO);
		this.neUserName = neUserName;
	}
}
