package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to returns the result of registering pdfIdx
 * to registrar
 */

public class OmsPmReporterRegisterPdfCountersCfm extends UnlinkedSignal {

	private int result;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_PDF_COUNTERS_CFM;

	public void initReceive() {

		SignalInputStream ist = getSignalInputStream();
		/* Read your payload data */
		try {
			// The cast keeps the low 32 bits, so values above Integer.MAX_VALUE come out negative.
			// If the read fails, result keeps its default of 0.
			result = (int) ist.readU32();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}

	}

	public OmsPmReporterRegisterPdfCountersCfm() {
		super(SIGNO);
	}

	public void initSend() {

	}
	
	public int getResult() {
		return result;
	}

}
