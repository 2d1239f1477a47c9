/*
 * Builds the outgoing signal that registers PDF counter index ranges with the PM reporter for one
 * granularity period and FRO type. The constructor copies the caller's array of
 * PmReporterAdmin.PdfIndexInfo references. initSend serialises the payload when the signal is
 * sent: two U32 header values, a U32 entry count, then three U32 values per entry.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.pmreporter.PmReporterAdmin;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to register pdf counters to PM reporter
 */

public class OmsPmReporterRegisterPdfCountersReq extends UnlinkedSignal {

	private int granularityPeriod;
	private int froType;
        private PmReporterAdmin.PdfIndexInfo[] pdfIndexInfo;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_PDF_COUNTERS_REQ;

	public void initReceive() {

	}

	public void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		/* Write your payload data */
		try {
                        ost.writeU32(granularityPeriod);
			ost.writeU32(froType);
			ost.writeU32(pdfIndexInfo.length);
			// Each entry writes tag, start position and end position. With two entries the payload
			// is 3 + 2 × 3 = 9 U32 values, 36 bytes.
			for (int i = 0; i < pdfIndexInfo.length; i++) {
                            ost.writeU32(pdfIndexInfo[i].getTag());
                            ost.writeU32(pdfIndexInfo[i].getStartPosition());
                            ost.writeU32(pdfIndexInfo[i].getEndPosition());
			}
			ost.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", ioe);
		}

	}

	public OmsPmReporterRegisterPdfCountersReq(int granularityPeriod, int froType,
                PmReporterAdmin.PdfIndexInfo[] pdfIndexInfo){
		super(SIGNO);
		this.granularityPeriod = granularityPeriod;
		this.froType = froType;
                // Only the array is copied, so later changes to the caller's array do not reach
                // the signal, but the PdfIndexInfo objects are shared with the caller.
                this.pdfIndexInfo = new PmReporterAdmin.PdfIndexInfo[pdfIndexInfo.length];
		for (int i = 0; i < pdfIndexInfo.length; i++) {
                    this.pdfIndexInfo[i] = pdfIndexInfo[i];
		}
	}
	
}
