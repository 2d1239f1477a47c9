package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.TypeConverter;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to set file path to PM reporter
 */

public class OmsPmReporterSetFilePathReq extends UnlinkedSignal {

	private String filePath;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_FILE_PATH_REQ;
        private static final int PMR_MAX_FILE_PATH_LENGTH = 512;

	public void initReceive() {

	}

	public void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		/* Write your payload data */
		try {
			// The whole payload is the path as one U8 array, converted with the 512 limit. No
			// length field is written before it.
			ost.writeU8Array(TypeConverter.string2intArray(filePath, PMR_MAX_FILE_PATH_LENGTH));
                        ost.flush();
		} catch (IOException ioe) {
			// Write failures are only logged, and the caller gets no error.
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", ioe);
		}

	}

	public OmsPmReporterSetFilePathReq(String filePath) {
		super(SIGNO);
		this.filePath = filePath;
	} 
}
