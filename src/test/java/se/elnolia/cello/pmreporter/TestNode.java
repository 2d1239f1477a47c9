package se.elnolia.cello.pmreporter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.pmreporter.proxy.OmsPmReporterServer;
import se.elnolia.cello.pms.ne.NEInfoSupplier;
import se.elnolia.cello.pms.ne.NESupplier;
import se.elnolia.cello.support.sigutil.PortManager;

/**
 * Plays the node in the tests. Each test class runs in a JVM of its own, so it gets a fresh node.
 */
public class TestNode {
	public static final String MIB_PREFIX = "SubNetwork=1,MeContext=node1";

	/**
	 * Publishes the server stand-in, then loads the reporter.
	 */
	public static OmsPmReporterServer start(String highCapacityPMEnabled) {
		OmsPmReporterServer server = OmsPmReporterServer.start();
		load(highCapacityPMEnabled);
		return server;
	}

	/**
	 * Sets the MIB prefix and the NE, and loads PmReporterMgr as the MO framework does.
	 */
	public static void load(String highCapacityPMEnabled) {
		MibMgr.instance().getMib().setMibPrefix(MIB_PREFIX);
		NESupplier.instance().setNE(new NEInfoSupplier("R1A", "node1"));
		System.setProperty("HighCapacityPMEnabled", highCapacityPMEnabled);
		PmReporterMgr mgr = new PmReporterMgr();
		mgr.init();
		mgr.start();
	}

	public static ByteArrayOutputStream captureErr() {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		return err;
	}

	/**
	 * The entry count of each signal of that name that the server received, in order.
	 */
	public static List<Integer> counts(OmsPmReporterServer server, String signal) {
		List<Integer> counts = new ArrayList<Integer>();
		for (String line : server.received) {
			if (line.startsWith(signal + " ")) {
				counts.add(Integer.valueOf(line.split(" ")[2]));
			}
		}
		return counts;
	}

	/**
	 * The startup lines of a server: the initiate and the subscribe from this JVM's port.
	 */
	public static List<String> initiated() {
		List<String> lines = new ArrayList<String>();
		lines.add("INITIATE_SERVICE_REQ wanted versions 1, 1, 1");
		lines.add("NOTIFICATION_SUBSCRIBE_REQ from " + PortManager.instance().getOseProcess());
		return lines;
	}

	/**
	 * What a restarted server gets: the startup lines, then the settings replayed in order.
	 */
	public static List<String> replayed(String filePath, int maxNoOfFiles) {
		List<String> lines = initiated();
		lines.add("SET_MIB_PREFIX_REQ " + MIB_PREFIX);
		lines.add("SET_FILE_PATH_REQ " + filePath);
		lines.add("SET_MAX_NO_OF_FILES_REQ " + maxNoOfFiles);
		lines.add("SET_NE_USER_NAME_REQ node1");
		lines.add("SET_NE_SW_VERSION_REQ R1A");
		return lines;
	}
}
