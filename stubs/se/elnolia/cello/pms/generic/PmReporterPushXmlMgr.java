package se.elnolia.cello.pms.generic;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PM service's XML push: a push reaches every registered handler.
 */
public class PmReporterPushXmlMgr {
	private static final PmReporterPushXmlMgr instance = new PmReporterPushXmlMgr();
	private final List<PmReporterPushXmlHandler> handlers = new ArrayList<PmReporterPushXmlHandler>();

	public static PmReporterPushXmlMgr getInstance() {
		return instance;
	}

	public void registerHandler(PmReporterPushXmlHandler handler) {
		handlers.add(handler);
	}

	public void pushXml(int sequenceNo, String xml) {
		for (PmReporterPushXmlHandler handler : handlers) {
			handler.pushXml(sequenceNo, xml);
		}
	}
}
