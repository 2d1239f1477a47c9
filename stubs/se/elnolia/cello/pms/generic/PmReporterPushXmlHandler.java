package se.elnolia.cello.pms.generic;

/**
 * Stand-in for the PM service's XML push handler: gets each XML that the PMS pushes.
 */
public interface PmReporterPushXmlHandler {
	void pushXml(int sequenceNo, String xml);
}
