/*
 * A lazily created singleton that relays performance-measurement registrations and XML data to the
 * PmReporterProxy singleton and mirrors a few node attributes into it. Its constructor subscribes
 * it to attribute-setting, ManagedElement change and MIB prefix notifications, and registers it
 * with the push XML manager and as the proxy's recovery handler. It caches the MIB prefix,
 * software version, user name, data path and maximum file count, so change callbacks forward a
 * value to the proxy only when it differs from the cached one. collectData loads the starting
 * values; recovery requests from the proxy are fanned out to handlers registered here.
 */
package se.elnolia.cello.pmreporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgr;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.MibPrefixChangedSubscriber;
import se.elnolia.cello.moframework.csnotifications.NameValue;
import se.elnolia.cello.moframework.csnotifications.SubscriptionFilter;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscriber;
import se.elnolia.cello.pmreporter.proxy.PmReporterProxy;
import se.elnolia.cello.pms.generic.PmAttributeSettingListener;
import se.elnolia.cello.pms.generic.PmAttributeSettingListenerMgr;
import se.elnolia.cello.pms.generic.PmReporterPushXmlHandler;
import se.elnolia.cello.pms.generic.PmReporterPushXmlMgr;
import se.elnolia.cello.pms.generic.PmReporterRecoveryHandler;
import se.elnolia.cello.pms.ne.NEInfoSupplier;
import se.elnolia.cello.pms.ne.NESupplier;
import se.elnolia.cello.support.debug.MessageLog;

public class PmReporter
    implements PmReporterPushXmlHandler, PmReporterAdmin, PmReporterKpiAdmin, PmAttributeSettingListener, MibPrefixChangedSubscriber, TopologyAndAVCSubscriber, PmReporterRecoveryHandler {
	/**
	 * The single instance, created on the first getInstance call.
	 */
	private static PmReporter instance;

	private PmReporterProxy proxy = null;

	/**
	 * Cached values start empty or zero; the change callbacks compare against them, so only a
	 * differing value reaches the proxy.
	 */
	private String mibPrefix = "";
	private String softwareVersion = "";
	private String userName = "";
	private String performanceDataPath = "";
	private int maxNoOfPmFiles;

	/**
	 * Recovery handlers in registration order; registerPmReporterRecoveryHandler keeps equal
	 * handlers out, and the list is not synchronized.
	 */
	private List myRecoveryHandlers;

	/**
	 * Private, so getInstance is the only way to create it.
	 */
	private PmReporter() {

		proxy = PmReporterProxy.getInstance();

		PmAttributeSettingListenerMgr.getInstance().registerListener(this);

		/*
		 * Following is required to get MibPrefix from mibmgr and subscribe for its update
		 */

		CSNotificationSubscriberMgr mgr = CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr();
		// Limits topology and attribute-change notifications to ManagedElement MOs, whose
		// LogicalName moChanged watches.
		SubscriptionFilter filter = new SubscriptionFilter();
		filter.setMoTypes(new String[] { "ManagedElement" });
		// The casts pick the register overload, since this class implements both subscriber
		// interfaces.
		mgr.register((TopologyAndAVCSubscriber)this, filter);
		mgr.register((MibPrefixChangedSubscriber)this);

		PmReporterPushXmlMgr.getInstance().registerHandler(this);

		mibPrefix = "";
		softwareVersion = "";
		userName = "";
		performanceDataPath = "";
		maxNoOfPmFiles = 0;

		// The proxy calls performPmrRecovery on this object, which passes the request on to
		// myRecoveryHandlers.
		proxy.registerRecoveryHandler(this);
		myRecoveryHandlers = new ArrayList();
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PmReporter getInstance() {
		if (instance == null) {
			instance = new PmReporter();
		}
		return instance;
	}

	/**
	 * Calls every registered handler in registration order, skipping null entries.
	 */
	public void performPmrRecovery() {
		MessageLog.info("Requested to perform recovery for the Pm Reporter");
		final Iterator iter = myRecoveryHandlers.iterator();
		while (iter.hasNext()) {
			final PmReporterRecoveryHandler handler = (PmReporterRecoveryHandler) iter.next();
			if (handler != null) {
				handler.performPmrRecovery();
			}
		}
	}

	/**
	 * If the NE supplier returns null, the cached version and name, empty until set, are still
	 * sent to the proxy alongside the fresh MIB prefix.
	 */
	public void collectData() {

		mibPrefix = MibMgr.instance().getMib().getMibPrefix();
		NEInfoSupplier ne = NESupplier.instance().getNE();
		if (ne != null) {
			softwareVersion = ne.getSoftwareVersion();
			userName = ne.getUserName();
		}

		proxy.setMibPrefix(mibPrefix);
		proxy.setNESoftwareVersion(softwareVersion);
		proxy.setNeUserName(userName);
	}

	public void registerCounterNames(int rop, int sequenceNoExp, int[] tags, String[] counterNames) {
		// Mismatched lengths are only logged and nothing is sent.
		if (tags.length != counterNames.length) {
			MessageLog.info("List of tags and list of counter names have different lengths");
		} else {
			// REGISTER selects the proxy operation; deregisterCounterNames passes DEREGISTER with
			// the same kind of parallel arrays.
			proxy.updateCounterNames(PmReporterProxy.REGISTER, rop, sequenceNoExp, tags, counterNames);
		}
	}

	public void deregisterCounterNames(int rop, int sequenceNoExp, int[] tags, String[] counterNames) {
		if (tags.length != counterNames.length) {
			MessageLog.info("List of tags and list of counter names have different lengths");
		} else {
			proxy.updateCounterNames(PmReporterProxy.DEREGISTER, rop, sequenceNoExp, tags, counterNames);
		}
	}

	/**
	 * Unlike the other registrations, there is no length check; the PdfIndexInfo array goes to the
	 * proxy as given.
	 */
	public void registerPdfCounters(int rop, int sequenceNoExp, PmReporterAdmin.PdfIndexInfo[] pdfInfo) {
		proxy.sendOmsPmReporterRegisterPdfCountersReq(rop, sequenceNoExp, pdfInfo);
	}

	/**
	 * froIds and ldns are parallel arrays; a length mismatch is only logged and nothing reaches
	 * the proxy.
	 */
	public void registerLdns(int rop, int sequenceNoExp, int[] froIds, String[] ldns) {
		if (froIds.length != ldns.length) {
			MessageLog.info("List of froIds and list of ldns have different lengths");
		} else {
			proxy.updateLdns(PmReporterProxy.REGISTER, rop, sequenceNoExp, froIds, ldns);
		}
	}

	public void deregisterLdns(int rop, int sequenceNoExp, int[] froIds, String[] ldns) {
		if (froIds.length != ldns.length) {
			MessageLog.info("List of froIds and list of ldns have different lengths");
		} else {
			proxy.updateLdns(PmReporterProxy.DEREGISTER, rop, sequenceNoExp, froIds, ldns);
		}
	}

	/**
	 * contains uses equals, so a handler equal to one already in the list is not added a second
	 * time.
	 */
	public void registerPmReporterRecoveryHandler(final PmReporterRecoveryHandler handler) {
		if (!myRecoveryHandlers.contains(handler)) {
			myRecoveryHandlers.add(handler);
		}
	}

	/**
	 * Removes the first equal entry; an unknown handler leaves the list unchanged.
	 */
	public void deregisterPmReporterRecoveryHandler(final PmReporterRecoveryHandler handler) {
		myRecoveryHandlers.remove(handler);
	}

	/**
	 * The cached count starts at 0, so a first value of 0 is never forwarded; only a changed count
	 * is sent.
	 */
	public void maxNoOfPmFilesChanged(int maxNoOfPmFiles) {

		if (this.maxNoOfPmFiles != maxNoOfPmFiles) {
			this.maxNoOfPmFiles = maxNoOfPmFiles;
			proxy.setMaxNoOfFiles(maxNoOfPmFiles);
		}
	}

	/**
	 * The cached path starts empty, so an empty path is never forwarded; only a changed path goes
	 * to the proxy.
	 */
	public void performanceDataPathChanged(String performanceDataPath) {

		if (!this.performanceDataPath.equals(performanceDataPath)) {
			this.performanceDataPath = performanceDataPath;
			proxy.setFilePath(performanceDataPath);
		}
	}

	/**
	 * Splits text longer than 60000 chars. For example, 130000 chars gives 130000 % 60000 = 10000,
	 * so noOfSignal = 2 + 1 = 3, with chunks [0,60000), [60000,120000) and [120000,130000). Text
	 * of exactly 60000 chars is sent whole.
	 */
	public void pushXml(int sequenceNo, String xml) {
		final int DEFAULT_PMRMGR_MAX_SIZE = 60000; // max size of buffer

		if (xml.length() > DEFAULT_PMRMGR_MAX_SIZE) {
			MessageLog.info(this.getClass(), "Length of specified XML string, "
				+ xml.length() + ", exeeds allowed max size "
				+ DEFAULT_PMRMGR_MAX_SIZE
				+ ". Data shall be pushed in chunks");
			// Ceiling division: a remainder adds one more chunk.
			final int noOfSignal = xml.length() % DEFAULT_PMRMGR_MAX_SIZE == 0 ? xml
					.length()
					/ DEFAULT_PMRMGR_MAX_SIZE
				: xml.length() / DEFAULT_PMRMGR_MAX_SIZE + 1;

			MessageLog.info(this.getClass(), "No of signals required:"
				+ noOfSignal);

			final String[] xmlChunks = new String[noOfSignal];

			int xmlOffset = 0;
			int loopCount = 0;
			// Each pass advances by a full chunk, so the loop fills exactly noOfSignal slots.
			while (xmlOffset < xml.length()) {
				final int chunkEnd = Math.min(xml.length(), xmlOffset
					+ DEFAULT_PMRMGR_MAX_SIZE);
				// Math.min clamps the last chunk to the end of the string.
				xmlChunks[loopCount] = xml.substring(xmlOffset, chunkEnd);
				// advance the offset
				xmlOffset += DEFAULT_PMRMGR_MAX_SIZE;
				loopCount += 1;
			}
			for (int i = 0; i < noOfSignal; i++) {
				// Every chunk carries the same sequence number and is sent in text order.
				proxy.pushXML(sequenceNo, xmlChunks[i]);
			}
		} else {
			proxy.pushXML(sequenceNo, xml);
		}
	}

	/**
	 * MIB prefix notification; it is forwarded only when it differs from the cached prefix.
	 */
	public void mibPrefixValueChanged(String mibPrefix) {
		if (!this.mibPrefix.equals(mibPrefix)) {
			this.mibPrefix = mibPrefix;
			proxy.setMibPrefix(mibPrefix);
		}
	}

	/**
	 * Every changed attribute name is logged. Only LogicalName is used: its value is cast to
	 * String and becomes the user name when it differs.
	 */
	public void moChanged(String moName, List nameValues) {

		for (Iterator iterator = nameValues.iterator(); iterator.hasNext();) {
			NameValue nameValue = (NameValue) iterator.next();

			MessageLog.info("nameValue: " + nameValue.getName());
			if (nameValue.getName().equals("LogicalName")) {
					final String newUserName = (String) nameValue.getValue();
					if (!newUserName.equals(userName)) {
						userName = newUserName;
						proxy.setNeUserName(userName);
					}			
			}
		}
	}

	/**
	 * Creation, deletion and queue overflow notifications need no action here.
	 */
	public void moCreated(String moName) {

	}

	public void moDeleted(String moName) {

	}

	public void queueOverflow() {

	}

	/**
	 * Registers a list of LDNs for the given kpi.
	 */
	public void registerKpiLdns(String kpiName, int tag,int sequenceNumber , int [] employmentType, String[] ldns)
	{
		// The KPI variants check employmentType against the second array and pass kpiName and tag
		// through to the proxy's KPI overloads.
		if (employmentType.length != ldns.length) {
			MessageLog.info("List of froIds and list of ldns have different lengths");
		} else {
			proxy.updateLdns(PmReporterProxy.REGISTER,kpiName,tag,sequenceNumber,employmentType,ldns);
		}
	}
	/**
	 * Deregisters a list of LDNs for the given kpi.
	 */
    public void deregisterKpiLdns(String kpiName, int tag,int sequenceNumber ,int [] employmentType, String[] ldns)
	{
		if (employmentType.length != ldns.length) {
			MessageLog.info("List of froIds and list of ldns have different lengths");
		} else {
			proxy.updateLdns(PmReporterProxy.DEREGISTER,kpiName,tag,sequenceNumber,employmentType,ldns);
		}
	}
	/**
	 * Registers a list of counter names for the given kpi.
	 */
	public void registerKpiCounterNames(String kpiName,int tag,int sequenceNumber,int [] employmentType, String[] counterNames)
	{
		// Counter-name KPI registration follows the same length check, logging and sending nothing
		// on a mismatch.
		if (employmentType.length != counterNames.length) {
			MessageLog.info("List of tags and list of counter names have different lengths");
		} else {
			proxy.updateCounterNames(PmReporterProxy.REGISTER,kpiName, tag,sequenceNumber,employmentType,counterNames);
		}
	}
	/**
	 * Deregisters a list of counter names for the given kpi.
	 */
	public void deregisterKpiCounterNames(String kpiName, int tag,int sequenceNumber,int [] employmentType, String[] counterNames)
	{
		if (employmentType.length != counterNames.length) {
			MessageLog.info("List of tags and list of counter names have different lengths");
		} else {
			proxy.updateCounterNames(PmReporterProxy.DEREGISTER,kpiName, tag,sequenceNumber,employmentType,counterNames);
		}
	}
}
