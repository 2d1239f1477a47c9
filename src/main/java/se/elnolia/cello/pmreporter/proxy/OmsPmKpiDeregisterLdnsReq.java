/*
 * Builds the request to deregister LDNs for one MO class under a given granularity period and FRO
 * type. The constructor copies the FRO id and LDN arrays. initSend writes the MO class, the two
 * header words, the count, and then each FRO id followed by its LDN.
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
public class OmsPmKpiDeregisterLdnsReq extends UnlinkedSignal {

	// Members
	private String moClass;
	private int granularityPeriod;
	private int froType;
	private int[] froIdList;
	private String[] ldns;

	/**
	 * Signal constructor.
	 * 
	 * @param moClass
	 *            String
	 * @param granPeriod
	 *            UInt32
	 * @param froType
	 *            UInt32
	 * @param froId
	 *            UInt32[]
	 * @param ldn
	 *            String[]
	 */
	public OmsPmKpiDeregisterLdnsReq(String moClass, int granPeriod, int froType, int[] froId,
			String[] ldn) {
		super(OmsPmReporterSigNo.OMS_PM_KPI_DEREGISTER_LDN_REQ);
		this.moClass = moClass;
		this.granularityPeriod = granPeriod;
		this.froType = froType;
		// copy arrays
		this.froIdList = new int[froId.length];
		this.ldns = new String[ldn.length];
		// ldn must have at least froId.length entries. The loop follows froId, so extra LDNs are
		// never copied and a shorter ldn array throws ArrayIndexOutOfBoundsException.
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
			out.writeU8Array(TypeConverter.string2intArray(moClass, KPI_MAX_MO_CLASS));
			out.writeU32(granularityPeriod);
			out.writeU32(froType);
			// The pair count precedes the pairs so the receiver can tell how many FRO id and LDN
			// pairs follow; an empty froId writes 0 and no pairs.
			out.writeU32(froIdList.length);
			for (int i = 0; i < froIdList.length; i++) {
				out.writeU32(froIdList[i]);
				// LDNs are converted with the 512 limit, while the MO class above uses 64.
				out.writeU8Array(TypeConverter.string2intArray(ldns[i], KPI_MAX_LDN_LENGTH));
			}
			out.flush();
		} catch (IOException e) {
			// Errors are only logged, so a partly written signal raises no exception for the
			// caller.
			MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}

	private static final int KPI_MAX_LDN_LENGTH = 512;
	private static final int KPI_MAX_MO_CLASS = 64;
}
