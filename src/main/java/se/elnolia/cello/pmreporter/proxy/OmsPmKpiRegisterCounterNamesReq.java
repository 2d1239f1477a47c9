/*
 * Builds the request to register KPI counter names for one MO class. The constructor copies the
 * tag and counter-name arrays. initSend writes the MO class, the granularity period, the FRO type,
 * the entry count, and each tag followed by its name, using the 65 name limit.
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
public class OmsPmKpiRegisterCounterNamesReq extends UnlinkedSignal {

	// Members
	private String moClass;
	private int granularityPeriod;
	private int froType;
	private int[] tags;
	private String[] counterNames;

	/**
	 * Signal constructor.
	 * 
	 * @param moClass
	 *            String
	 * @param granPeriod
	 *            UInt32
	 * @param froType
	 *            UInt32
	 * @param tags
	 *            UInt32[]
	 * @param pmNames
	 *            String[]
	 */
	public OmsPmKpiRegisterCounterNamesReq(String moClass, int granPeriod, int froType,
			int[] tags, String[] pmNames) {
		super(OmsPmReporterSigNo.OMS_PM_KPI_REGISTER_COUNTER_NAMES_REQ);
		this.moClass = moClass;
		this.granularityPeriod = granPeriod;
		this.froType = froType;
		// copy arrays
		this.tags = new int[tags.length];
		this.counterNames = new String[pmNames.length];
		// The loop runs over tags, so pmNames needs at least tags.length entries, and a null array
		// throws NullPointerException on .length.
		for (int i = 0; i < tags.length; i++) {
			this.tags[i] = tags[i];
			this.counterNames[i] = pmNames[i];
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
			// Writing the count first lets the receiver read exactly that many pairs; for three
			// tags the count is 3 and three tag and name pairs follow.
			out.writeU32(tags.length);
			for (int i = 0; i < tags.length; i++) {
				out.writeU32(tags[i]);
				// Names are matched to tags by index, so the order of pmNames must match the order
				// of tags.
				out.writeU8Array(TypeConverter.string2intArray(counterNames[i], KPI_MAX_PM_NAME_LENGTH));
			}
			out.flush();
		} catch (IOException e) {
			// Write failures are logged and swallowed, so the caller cannot detect a failed send.
			MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}
	
	private static final int KPI_MAX_PM_NAME_LENGTH = 65;

	private static final int KPI_MAX_MO_CLASS = 64;
}
