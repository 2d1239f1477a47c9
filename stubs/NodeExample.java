import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.pmreporter.PmReporterAdmin;
import se.elnolia.cello.pmreporter.PmReporterKpiFactory;
import se.elnolia.cello.pmreporter.PmReporterMgr;
import se.elnolia.cello.pmreporter.proxy.OmsPmReporterServer;
import se.elnolia.cello.pms.generic.PmAttributeSettingListenerMgr;
import se.elnolia.cello.pms.generic.PmReporterPushXmlMgr;
import se.elnolia.cello.pms.generic.PmReporterRecoveryHandler;
import se.elnolia.cello.pms.ne.NEInfoSupplier;
import se.elnolia.cello.pms.ne.NESupplier;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

/**
 * The example: plays the node's part around the PM reporter, with the OMS_PM_REPORTER server
 * stand-in on the other side. The lines starting OMS_PM_REPORTER are what the server received.
 */
public class NodeExample {
	public static void main(String[] args) {
		OmsPmReporterServer server = OmsPmReporterServer.start();
		MibMgr.instance().getMib().setMibPrefix("SubNetwork=1,MeContext=node1");
		NESupplier.instance().setNE(new NEInfoSupplier("CXP9012345_R1A", "node1"));

		// The MO framework loads the mopplet.
		PmReporterMgr mopplet = new PmReporterMgr();
		mopplet.init();
		mopplet.start();

		PmReporterAdmin admin = (PmReporterAdmin) ServiceLocatorFacade.getRepository().getService(PmReporterAdmin.class);
		if (admin == null) {
			System.out.println("No PmReporterAdmin offered: HighCapacityPMEnabled is not 1");
			mopplet.finish();
			return;
		}

		// The PM service sets its attributes and pushes one XML.
		PmAttributeSettingListenerMgr.getInstance().setPerformanceDataPath("/c/pm_data");
		PmAttributeSettingListenerMgr.getInstance().setMaxNoOfPmFiles(96);
		StringBuilder xml = new StringBuilder("<measData>");
		while (xml.length() < 70000) {
			xml.append("<measValue measObjLdn=\"Cell=" + xml.length() + "\"><r p=\"1\">0</r></measValue>");
		}
		PmReporterPushXmlMgr.getInstance().pushXml(7, xml.append("</measData>").toString());

		// A caller registers what it measures.
		admin.registerLdns(900, 1, new int[] { 1, 2 }, new String[] { "ManagedElement=1,Cell=1", "ManagedElement=1,Cell=2" });
		admin.registerCounterNames(900, 1, new int[] { 10, 11 }, new String[] { "pmRrcConnEstabAtt", "pmRrcConnEstabSucc" });
		admin.registerPdfCounters(900, 1, new PmReporterAdmin.PdfIndexInfo[] { new PmReporterAdmin.PdfIndexInfo(12, 0, 15) });
		PmReporterKpiFactory.create().registerKpiLdns("RrcSuccessRate", 900, 1, new int[] { 1 }, new String[] { "ManagedElement=1,Cell=1" });
		admin.registerPmReporterRecoveryHandler(new PmReporterRecoveryHandler() {
			public void performPmrRecovery() {
				System.out.println("Recovery handler called: the caller registers its LDNs and counters again");
			}
		});

		// The server restarts: its process ends and a new one is published.
		server.process.end();
		OmsPmReporterServer.start();
		mopplet.finish();
	}
}
