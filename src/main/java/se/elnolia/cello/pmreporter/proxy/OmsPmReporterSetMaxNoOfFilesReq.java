package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to set max no of files allowed to PM reporter
 */

public class OmsPmReporterSetMaxNoOfFilesReq extends UnlinkedSignal {

	private int maxNo;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_SET_MAX_NO_OF_FILES_REQ;

	public void initReceive() {

	}

	public void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		/* Write your payload data */
		try {
			// The count is the only payload field and is written as one U32.
			ost.writeU32(maxNo);
                        ost.flush();
		} catch (IOException ioe) {
			// A failed write is only logged, so the caller gets no error.
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", ioe);
		}

	}

	/**
	 * noOfFiles is stored without checks, so zero or negative values are sent as given.
	 */
	public OmsPmReporterSetMaxNoOfFilesReq(int noOfFiles) {
		super(SIGNO);
		this.maxNo = noOfFiles;
	} 
}
