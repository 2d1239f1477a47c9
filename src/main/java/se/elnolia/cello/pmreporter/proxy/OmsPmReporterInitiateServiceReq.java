package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * signal definition file
 */
public class OmsPmReporterInitiateServiceReq extends UnlinkedSignal {

	// Members
	private int pvFirstWanted;
	private int pvSecondWanted;
	private int pvThirdWanted;

	/**
	 * Signal constructor.
	 * 
	 * @param PV_1
	 *            Protocol version wanted: UInt32
	 * @param PV_2
	 *            Protocol version wanted: UInt32
	 * @param PV_3
	 *            Protocol version wanted: UInt32
	 */
	public OmsPmReporterInitiateServiceReq(int PV_1, int PV_2, int PV_3) {
		// Signal number that identifies this request; it must match the peer's definition.
		super(OmsPmReporterSigNo.OMS_PM_REPORTER_INITIATE_SERVICE_REQ);
		pvFirstWanted = PV_1;
		pvSecondWanted = PV_2;
		pvThirdWanted = PV_3;
	}

	protected void initReceive() {
	}

	protected void initSend() {
		SignalOutputStream out = getSignalOutputStream();
		try {
			// The three wanted versions go out in constructor order, first to third.
			out.writeU32(pvFirstWanted);
			out.writeU32(pvSecondWanted);
			out.writeU32(pvThirdWanted);
			out.flush();
		} catch (IOException e) {
			// Logged only, so the caller gets no sign the request was not written.
			MessageLog.info(getClass(), "IOException : " + e);
		}
	}
}
