/*
 * Builds the signal that pushes an XML report to the reporter. The constructor stores the
 * granularity period and the XML text. initSend writes the period as one unsigned 32-bit word and
 * then the XML as a variable-length byte array.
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
public class OmsPmReporterPushXMLInd extends UnlinkedSignal {

	// Members
	private int granularityPeriod;
	private String xmlString;

	/**
	 * Signal constructor.
	 * 
	 * @param granPeriod
	 *            UInt32
	 * @param xml
	 *            String
	 */
	public OmsPmReporterPushXMLInd(int granPeriod, String xml) {
		super(OmsPmReporterSigNo.OMS_PM_REPORTER_PUSH_XML_IND);
		this.granularityPeriod = granPeriod;
		// The string is stored by reference, and its conversion happens only when initSend runs.
		this.xmlString = xml;
	}

	public void initReceive() {
	}

	public void initSend() {
		SignalOutputStream out = getSignalOutputStream();
		try {
			// The period must be written before the XML array, because the receiver reads the
			// fixed-size word before the variable part.
			out.writeU32(granularityPeriod);
			// XML is sent with variable length, at most 60000 characters
			out.writeU8Array(TypeConverter.string2intArrayVariableLength(xmlString, 60000));
			out.flush();
		} catch (IOException e) {
			// Write errors are logged, not rethrown, so the caller is not told that the push
			// failed.
			MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
		}
	}
}
