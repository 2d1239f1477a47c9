/*
 * Builds the reporter request to deregister LDNs. initSend writes the granularity period, the FRO
 * type, the pair count, and then each FRO id with its LDN, using the 512 limit. No MO class is
 * sent.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.TypeConverter;

/**
 * signal definition file
 */
public class OmsPmReporterDeregisterLdnsReq extends UnlinkedSignal {

	// Members
	private int granularityPeriod;
	private int froType;
	private int[] froIdList;
	private String[] ldns;

	/**
	 * Signal constructor.
	 * 
	 * @param granPeriod
	 *            UInt32
	 * @param froType
	 *            UInt32
	 * @param froId
	 *            UInt32[]
	 * @param ldn
	 *            String[]
	 */
	public OmsPmReporterDeregisterLdnsReq(int granPeriod, int froType,
			int[] froId, String[] ldn) {
		super(SIGNO);
		this.granularityPeriod = granPeriod;
		this.froType = froType;
		// copy arrays
		this.froIdList = new int[froId.length];
		this.ldns = new String[ldn.length];
		// The copy loop follows froId, so ldn must have at least as many entries as froId, and a
		// null array fails on .length.
		for (int i = 0; i < froId.length; i++) {
			this.froIdList[i] = froId[i];
			this.ldns[i] = ldn[i];
		}
	}

	public void initReceive() {
	}

	public void initSend() {
		SignalOutputStream out = getSignalOutputStream();
		try {
			out.writeU32(granularityPeriod);
			out.writeU32(froType);
			// The count tells the receiver how many pairs to read; an empty froId array writes the
			// count 0 and nothing after it.
			out.writeU32(froIdList.length);
			for (int i = 0; i < froIdList.length; i++) {
				out.writeU32(froIdList[i]);
				out.writeU8Array(TypeConverter.string2intArray(ldns[i], PMR_MAX_LDN_LENGTH));
			}
			out.flush();
		} catch (IOException e) {
			// The failure is only logged, so a partly built signal gives the caller no error.
			MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}

	// Constants
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_DEREGISTER_LDN_REQ;
	
	private static final int PMR_MAX_LDN_LENGTH = 512;
}
