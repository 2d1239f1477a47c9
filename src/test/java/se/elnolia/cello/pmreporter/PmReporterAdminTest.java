/*
 * Exercises the admin and KPI admin calls, attribute settings and MIB or MO change notifications
 * against one reporter started once for the class, checking the lines the server records. The
 * server and admin are shared static state: startNode runs first, and clearReceived empties the
 * server's line list before each test, so each assertion sees only that test's signals.
 * TestNode.counts reads the entry count out of each matching line, which is how chunk sizes are
 * checked. The server's maps are not cleared and keep what earlier tests registered.
 */
package se.elnolia.cello.pmreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgr;
import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.NameValue;
import se.elnolia.cello.pmreporter.proxy.OmsPmReporterServer;
import se.elnolia.cello.pms.generic.PmAttributeSettingListenerMgr;
import se.elnolia.cello.pms.generic.PmReporterPushXmlMgr;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

/**
 * The jobs of a started reporter, on one node: each test clears what the server received and
 * uses values of its own.
 */
public class PmReporterAdminTest {
	private static OmsPmReporterServer server;
	/**
	 * Taken from the service locator once the node has started; PmReporterMgrTest expects this to
	 * be the PmReporter singleton.
	 */
	private static PmReporterAdmin admin;

	@BeforeClass
	public static void startNode() {
		server = TestNode.start("1");
		admin = (PmReporterAdmin) ServiceLocatorFacade.getRepository().getService(PmReporterAdmin.class);
	}

	/**
	 * Only the line list is cleared; the server's ldns, counterNames and xml maps keep what
	 * earlier tests registered or pushed.
	 */
	@Before
	public void clearReceived() {
		server.received.clear();
	}

	/**
	 * Ids 1 to n, so ids(3) is {1, 2, 3}; names pairs index for index with them, giving id 3 the
	 * name prefix + 3.
	 */
	private static int[] ids(int n) {
		int[] ids = new int[n];
		for (int i = 0; i < n; i++) {
			ids[i] = i + 1;
		}
		return ids;
	}

	/**
	 * Names prefix+1 to prefix+n, for example names("Cell=", 2) is {"Cell=1", "Cell=2"}; a count
	 * different from ids(n) makes arrays of unequal length.
	 */
	private static String[] names(String prefix, int n) {
		String[] names = new String[n];
		for (int i = 0; i < n; i++) {
			names[i] = prefix + (i + 1);
		}
		return names;
	}

	@Test
	public void ldnsGoInRequestsOfAtMost50() {
		admin.registerLdns(900, 1, ids(120), names("Cell=", 120));
		// 120 LDNs split as 50 + 50 + 20, in order; counts reads the third space-separated field
		// of each REGISTER_LDN_REQ line, the request's entry count.
		assertEquals(Arrays.asList(50, 50, 20), TestNode.counts(server, "REGISTER_LDN_REQ"));
		// Id 120 mapped to Cell=120 shows that the last, partial chunk keeps ids and names paired.
		assertEquals("Cell=120", server.ldns.get("900/1").get(120));

		admin.deregisterLdns(900, 1, ids(120), names("Cell=", 120));
		assertEquals(Arrays.asList(50, 50, 20), TestNode.counts(server, "DEREGISTER_LDN_REQ"));
		// The server removes entries by id, so deregistering all 120 ids leaves the 900/1 map
		// empty.
		assertTrue(server.ldns.get("900/1").isEmpty());
	}

	@Test
	public void counterNamesGoInRequestsOfAtMost200() {
		admin.registerCounterNames(900, 1, ids(450), names("pmCounter", 450));
		// 450 counter names split as 200 + 200 + 50.
		assertEquals(Arrays.asList(200, 200, 50), TestNode.counts(server, "REGISTER_COUNTER_NAMES_REQ"));
		assertEquals("pmCounter450", server.counterNames.get("900/1").get(450));

		admin.deregisterCounterNames(900, 1, ids(450), names("pmCounter", 450));
		assertEquals(Arrays.asList(200, 200, 50), TestNode.counts(server, "DEREGISTER_COUNTER_NAMES_REQ"));
		assertTrue(server.counterNames.get("900/1").isEmpty());
	}

	@Test
	public void chunkEdges() {
		// Exactly one chunk's worth: 50 LDNs must give one request of 50 and no trailing empty
		// one, and 400 counter names give 200 + 200.
		admin.registerLdns(60, 1, ids(50), names("Cell=", 50));
		admin.registerCounterNames(60, 1, ids(400), names("pmCounter", 400));
		// An empty request would still print a line with count 0 and add a 0 to the lists below,
		// so these calls must send nothing.
		admin.registerLdns(60, 2, new int[0], new String[0]);
		admin.registerCounterNames(60, 2, new int[0], new String[0]);
		assertEquals(Arrays.asList(50), TestNode.counts(server, "REGISTER_LDN_REQ"));
		assertEquals(Arrays.asList(200, 200), TestNode.counts(server, "REGISTER_COUNTER_NAMES_REQ"));

		// Cleared so that the XML assertion sees only the push lines.
		server.received.clear();
		// 60000 characters fit in one PUSH_XML_IND, while 120000 split into two full
		// 60000-character chunks, both under sequence 2.
		PmReporterPushXmlMgr.getInstance().pushXml(1, xml(60000));
		PmReporterPushXmlMgr.getInstance().pushXml(2, xml(120000));
		assertEquals(Arrays.asList("PUSH_XML_IND sequence 1, 60000 characters",
			"PUSH_XML_IND sequence 2, 60000 characters",
			"PUSH_XML_IND sequence 2, 60000 characters"), server.received);
	}

	@Test
	public void unequalArraysAreOnlyLogged() {
		// Captured before the calls, so every lengths-differ log line lands in err.
		ByteArrayOutputStream err = TestNode.captureErr();
		PmReporterKpiAdmin kpi = PmReporterKpiFactory.create();
		// Ids are two long while names are three or one, in each of the four admin and four KPI
		// calls.
		admin.registerLdns(900, 1, ids(2), names("Cell=", 3));
		admin.deregisterLdns(900, 1, ids(2), names("Cell=", 1));
		admin.registerCounterNames(900, 1, ids(2), names("pmCounter", 3));
		admin.deregisterCounterNames(900, 1, ids(2), names("pmCounter", 1));
		kpi.registerKpiLdns("Kpi", 900, 1, ids(2), names("Cell=", 3));
		kpi.deregisterKpiLdns("Kpi", 900, 1, ids(2), names("Cell=", 1));
		kpi.registerKpiCounterNames("Kpi", 900, 1, ids(2), names("pmCounter", 3));
		kpi.deregisterKpiCounterNames("Kpi", 900, 1, ids(2), names("pmCounter", 1));

		assertTrue(server.received.isEmpty());
		// Splitting on the phrase gives one more piece than it has occurrences, so 8 means one log
		// line per call; the empty received list shows that no call sent even part of its arrays.
		assertEquals(8, err.toString().split("have different lengths").length - 1);
	}

	@Test
	public void pdfCountersGoInOneRequest() {
		admin.registerPdfCounters(900, 2, new PmReporterAdmin.PdfIndexInfo[] {
			new PmReporterAdmin.PdfIndexInfo(12, 0, 15), new PmReporterAdmin.PdfIndexInfo(13, 16, 31) });
		// Both entries arrive in one request, printed by the server as tag:start-end under
		// period/froType 900/2.
		assertEquals(Arrays.asList("REGISTER_PDF_COUNTERS_REQ 900/2 [12:0-15, 13:16-31]"), server.received);
	}

	@Test
	public void kpiRegistrationsCarryTheKpiNameAndAreChunked() {
		PmReporterKpiAdmin kpi = PmReporterKpiFactory.create();
		kpi.registerKpiLdns("RrcSuccessRate", 900, 1, ids(120), names("Cell=", 120));
		kpi.registerKpiCounterNames("RrcSuccessRate", 900, 1, ids(450), names("pmCounter", 450));
		// counts matches the signal name followed by a space, so plain REGISTER_LDN_REQ lines are
		// not counted here and KPI lines are not counted by the other tests.
		assertEquals(Arrays.asList(50, 50, 20), TestNode.counts(server, "KPI_REGISTER_LDN_REQ"));
		assertEquals(Arrays.asList(200, 200, 50), TestNode.counts(server, "KPI_REGISTER_COUNTER_NAMES_REQ"));
		// The server keys KPI registrations as kpiName/period/froType, so these 120 LDNs stay
		// apart from the plain 900/1 map filled by other tests.
		assertEquals(120, server.ldns.get("RrcSuccessRate/900/1").size());
		assertEquals(450, server.counterNames.get("RrcSuccessRate/900/1").size());

		kpi.deregisterKpiLdns("RrcSuccessRate", 900, 1, ids(120), names("Cell=", 120));
		kpi.deregisterKpiCounterNames("RrcSuccessRate", 900, 1, ids(450), names("pmCounter", 450));
		assertEquals(Arrays.asList(50, 50, 20), TestNode.counts(server, "KPI_DEREGISTER_LDN_REQ"));
		assertEquals(Arrays.asList(200, 200, 50), TestNode.counts(server, "KPI_DEREGISTER_COUNTER_NAMES_REQ"));
		assertTrue(server.ldns.get("RrcSuccessRate/900/1").isEmpty());
		assertTrue(server.counterNames.get("RrcSuccessRate/900/1").isEmpty());
	}

	@Test
	public void factorySlotsHandOutWhatIsSetThenTheReporter() {
		// Callers' stand-ins for the admin interfaces, doing nothing.
		Object stub = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { PmReporterAdmin.class, PmReporterKpiAdmin.class }, (proxy, method, args) -> null);
		// The one proxy implements both interfaces, so it fills both factory slots; while a slot
		// is set, create hands out exactly that object instead of the reporter.
		PmReporterFactory.setPmReporter((PmReporterAdmin) stub);
		PmReporterKpiFactory.setPmReporter((PmReporterKpiAdmin) stub);
		assertSame(stub, PmReporterFactory.create());
		assertSame(stub, PmReporterKpiFactory.create());

		// Resetting to null matters: other tests in this class get their KPI admin from
		// PmReporterKpiFactory.create and would otherwise call the do-nothing proxy. With the slot
		// null, create falls back to the PmReporter singleton.
		PmReporterFactory.setPmReporter(null);
		PmReporterKpiFactory.setPmReporter(null);
		assertSame(PmReporter.getInstance(), PmReporterFactory.create());
		assertSame(PmReporter.getInstance(), PmReporterKpiFactory.create());
	}

	/**
	 * Builds exactly length characters of repeating digits, for example xml(12) is "012345678901";
	 * because each digit depends on its position, a missing or shifted character shows up in the
	 * comparison.
	 */
	private static String xml(int length) {
		StringBuilder xml = new StringBuilder();
		while (xml.length() < length) {
			xml.append(xml.length() % 10);
		}
		return xml.toString();
	}

	@Test
	public void longXmlIsPushedInOrderedChunksUnderOneSequenceNumber() {
		String xml = xml(130000);
		// 130000 characters: two full 60000-character chunks, then the remaining 10000.
		PmReporterPushXmlMgr.getInstance().pushXml(5, xml);
		assertEquals(Arrays.asList("PUSH_XML_IND sequence 5, 60000 characters",
			"PUSH_XML_IND sequence 5, 60000 characters",
			"PUSH_XML_IND sequence 5, 10000 characters"), server.received);
		// The server joins chunks per sequence number in arrival order, so equality with the input
		// shows that no character was lost or shifted at the chunk edges.
		assertEquals(xml, server.xml.get(5).toString());
	}

	@Test
	public void pmAttributeSettingsAreSentOnlyWhenChanged() {
		PmAttributeSettingListenerMgr pms = PmAttributeSettingListenerMgr.getInstance();
		pms.setPerformanceDataPath("/c/pm_data");
		// The repeated path sends nothing, and the same holds for 96 below, so only two requests
		// arrive.
		pms.setPerformanceDataPath("/c/pm_data");
		pms.setMaxNoOfPmFiles(96);
		pms.setMaxNoOfPmFiles(96);
		assertEquals(Arrays.asList("SET_FILE_PATH_REQ /c/pm_data", "SET_MAX_NO_OF_FILES_REQ 96"), server.received);
	}

	@Test
	public void mibPrefixChangeIsSentOnlyWhenChanged() {
		// TestNode.start already set this prefix, so setting it again sends nothing; the change to
		// SubNetwork=2 is sent once, and its repeat is not sent at all.
		MibMgr.instance().getMib().setMibPrefix(TestNode.MIB_PREFIX);
		MibMgr.instance().getMib().setMibPrefix("SubNetwork=2");
		MibMgr.instance().getMib().setMibPrefix("SubNetwork=2");
		assertEquals(Arrays.asList("SET_MIB_PREFIX_REQ SubNetwork=2"), server.received);
	}

	@Test
	public void changedLogicalNameOfTheManagedElementIsSentAsUserName() {
		CSNotificationSubscriberMgr mgr = CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr();
		// Only the LogicalName attribute becomes the NE user name; userLabel in the same change
		// sends nothing.
		List renamed = Arrays.asList(new NameValue("userLabel", "label"), new NameValue("LogicalName", "node2"));
		mgr.moChanged("ManagedElement", "ManagedElement=1", renamed);
		// The same name a second time is not resent.
		mgr.moChanged("ManagedElement", "ManagedElement=1", renamed);
		// A LogicalName on a Cell MO sends nothing; only the ManagedElement's is sent.
		mgr.moChanged("Cell", "ManagedElement=1,Cell=1", Arrays.asList(new NameValue("LogicalName", "node3")));
		assertEquals(Arrays.asList("SET_NE_USER_NAME_REQ node2"), server.received);
	}
}
