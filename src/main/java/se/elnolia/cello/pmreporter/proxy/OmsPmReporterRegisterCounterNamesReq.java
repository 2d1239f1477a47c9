/*
 * Builds the reporter request to register counter names. Unlike the KPI variant it writes no MO
 * class. initSend writes the granularity period, the FRO type, the count, and then each tag with
 * its name, using the 65 name limit.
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
public class OmsPmReporterRegisterCounterNamesReq extends UnlinkedSignal {

	// Members
	private int granularityPeriod;
	private int froType;
	private int[] tags;
	private String[] counterNames;

	/**
	 * Signal constructor.
	 * 
	 * @param granPeriod
	 *            UInt32
	 * @param froType
	 *            UInt32
	 * @param tags
	 *            UInt32[]
	 * @param pmNames
	 *            String[]
	 */
	public OmsPmReporterRegisterCounterNamesReq(int granPeriod, int froType,
			int[] tags, String[] pmNames) {
		super(SIGNO);
		this.granularityPeriod = granPeriod;
		this.froType = froType;
		// copy arrays
		this.tags = new int[tags.length];
		this.counterNames = new String[pmNames.length];
		// pmNames needs at least tags.length entries, and only that many names are copied; a null
		// array throws NullPointerException.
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
			out.writeU32(granularityPeriod);
			out.writeU32(froType);
			// The count comes before the pairs; tags {4} writes the count 1 and then one tag and
			// name pair.
			out.writeU32(tags.length);
			for (int i = 0; i < tags.length; i++) {
				out.writeU32(tags[i]);
				// Tags and names are paired by index, so callers must keep both arrays in the same
				// order.
				out.writeU8Array(TypeConverter.string2intArray(counterNames[i], PMR_MAX_PM_NAME_LENGTH));
			}
			out.flush();
		} catch (IOException e) {
			// The exception is logged and swallowed, so the caller cannot detect a failed send.
			MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}
	
	// Constants
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_COUNTER_NAMES_REQ;
	
	private static final int PMR_MAX_PM_NAME_LENGTH = 65;
}
