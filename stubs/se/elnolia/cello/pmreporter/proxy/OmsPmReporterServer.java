package se.elnolia.cello.pmreporter.proxy;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Stand-in for the node's OMS_PM_REPORTER server, published under Oms_pm_reporter_service. It
 * decodes each request by its signal number, in the byte order that the request class writes,
 * keeps what it is told, prints one line per signal and answers each request that has a
 * confirm with that confirm (its number + 1). Restarting it is ending its process and starting
 * a new server.
 */
public class OmsPmReporterServer implements OseProcess.Receiver {
	public static final String SERVICE_NAME = "Oms_pm_reporter_service";

	public final OseProcess process = new OseProcess(this);
	/**
	 * The lines printed, one per signal, in arrival order.
	 */
	public final List<String> received = new ArrayList<String>();

	public String mibPrefix;
	public String filePath;
	public int maxNoOfFiles;
	public String neUserName;
	public String neSwVersion;
	public OseProcess subscriber;
	/**
	 * Id to LDN, and tag to counter name, per "period/froType" and per "kpiName/period/froType".
	 */
	public final Map<String, Map<Integer, String>> ldns = new HashMap<String, Map<Integer, String>>();
	public final Map<String, Map<Integer, String>> counterNames = new HashMap<String, Map<Integer, String>>();
	/**
	 * "tag:start-end" per "period/froType".
	 */
	public final Map<String, List<String>> pdfCounters = new HashMap<String, List<String>>();
	/**
	 * Pushed XML per sequence number, chunks joined in arrival order.
	 */
	public final Map<Integer, StringBuilder> xml = new HashMap<Integer, StringBuilder>();

	/**
	 * Publishes a new server under the service name.
	 */
	public static OmsPmReporterServer start() {
		OmsPmReporterServer server = new OmsPmReporterServer();
		OseNameServer.publish(SERVICE_NAME, server.process);
		return server;
	}

	public Signal receive(OseProcess sender, int sigNo, byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data);
		switch (sigNo) {
		case OmsPmReporterSigNo.OMS_PM_REPORTER_INITIATE_SERVICE_REQ:
			int first = in.getInt();
			int second = in.getInt();
			int third = in.getInt();
			print("INITIATE_SERVICE_REQ wanted versions " + first + ", " + second + ", " + third);
			return new Confirm(sigNo + 1, 1, first == 1 || second == 1 || third == 1 ? 1 : 0);
		case OmsPmReporterSigNo.OMS_PM_REPORTER_NOTIFICATION_SUBSCRIBE_REQ:
			subscriber = sender;
			print("NOTIFICATION_SUBSCRIBE_REQ from " + sender);
			return null;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_SET_MIB_PREFIX_REQ:
			mibPrefix = string(in, 512);
			print("SET_MIB_PREFIX_REQ " + mibPrefix);
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_SET_FILE_PATH_REQ:
			filePath = string(in, 512);
			print("SET_FILE_PATH_REQ " + filePath);
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_SET_MAX_NO_OF_FILES_REQ:
			maxNoOfFiles = in.getInt();
			print("SET_MAX_NO_OF_FILES_REQ " + maxNoOfFiles);
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_SET_NE_USER_NAME_REQ:
			neUserName = string(in, 512);
			print("SET_NE_USER_NAME_REQ " + neUserName);
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_SET_NE_SW_VERSION_REQ:
			neSwVersion = string(in, 48);
			print("SET_NE_SW_VERSION_REQ " + neSwVersion);
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_LDN_REQ:
			print("REGISTER_LDN_REQ " + update(ldns, "", in, 512, true));
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_DEREGISTER_LDN_REQ:
			print("DEREGISTER_LDN_REQ " + update(ldns, "", in, 512, false));
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_COUNTER_NAMES_REQ:
			print("REGISTER_COUNTER_NAMES_REQ " + update(counterNames, "", in, 65, true));
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_DEREGISTER_COUNTER_NAMES_REQ:
			print("DEREGISTER_COUNTER_NAMES_REQ " + update(counterNames, "", in, 65, false));
			break;
		case OmsPmReporterSigNo.OMS_PM_KPI_REGISTER_LDN_REQ:
			print("KPI_REGISTER_LDN_REQ " + update(ldns, string(in, 64) + "/", in, 512, true));
			break;
		case OmsPmReporterSigNo.OMS_PM_KPI_DEREGISTER_LDN_REQ:
			print("KPI_DEREGISTER_LDN_REQ " + update(ldns, string(in, 64) + "/", in, 512, false));
			break;
		case OmsPmReporterSigNo.OMS_PM_KPI_REGISTER_COUNTER_NAMES_REQ:
			print("KPI_REGISTER_COUNTER_NAMES_REQ " + update(counterNames, string(in, 64) + "/", in, 65, true));
			break;
		case OmsPmReporterSigNo.OMS_PM_KPI_DEREGISTER_COUNTER_NAMES_REQ:
			print("KPI_DEREGISTER_COUNTER_NAMES_REQ " + update(counterNames, string(in, 64) + "/", in, 65, false));
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_PDF_COUNTERS_REQ:
			String key = in.getInt() + "/" + in.getInt();
			List<String> entries = new ArrayList<String>();
			for (int n = in.getInt(); n > 0; n--) {
				entries.add(in.getInt() + ":" + in.getInt() + "-" + in.getInt());
			}
			if (!pdfCounters.containsKey(key)) {
				pdfCounters.put(key, new ArrayList<String>());
			}
			pdfCounters.get(key).addAll(entries);
			print("REGISTER_PDF_COUNTERS_REQ " + key + " " + entries);
			break;
		case OmsPmReporterSigNo.OMS_PM_REPORTER_PUSH_XML_IND:
			int sequenceNo = in.getInt();
			String chunk = string(in, data.length);
			if (!xml.containsKey(sequenceNo)) {
				xml.put(sequenceNo, new StringBuilder());
			}
			xml.get(sequenceNo).append(chunk);
			print("PUSH_XML_IND sequence " + sequenceNo + ", " + chunk.length() + " characters");
			return null;
		default:
			print("unknown signal " + sigNo + ", not answered");
			return null;
		}
		return new Confirm(sigNo + 1, 0);
	}

	private void print(String line) {
		received.add(line);
		System.out.println("OMS_PM_REPORTER: " + line);
	}

	/**
	 * Reads period, FRO type, count and that many id/name pairs, each name in size bytes, and
	 * registers or deregisters them under prefix + "period/froType".
	 */
	private String update(Map<String, Map<Integer, String>> store, String prefix, ByteBuffer in, int size, boolean register) {
		String key = prefix + in.getInt() + "/" + in.getInt();
		if (!store.containsKey(key)) {
			store.put(key, new LinkedHashMap<Integer, String>());
		}
		Map<Integer, String> entries = new LinkedHashMap<Integer, String>();
		for (int n = in.getInt(); n > 0; n--) {
			entries.put(in.getInt(), string(in, size));
		}
		if (register) {
			store.get(key).putAll(entries);
		} else {
			store.get(key).keySet().removeAll(entries.keySet());
		}
		return key + " " + entries.size() + " " + entries;
	}

	/**
	 * Reads size bytes (at most what is left) and gives the characters before the first 0.
	 */
	private static String string(ByteBuffer in, int size) {
		byte[] bytes = new byte[Math.min(size, in.remaining())];
		in.get(bytes);
		int length = 0;
		while (length < bytes.length && bytes[length] != 0) {
			length++;
		}
		return new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
	}

	/**
	 * A confirm: its values as U32s.
	 */
	static class Confirm extends UnlinkedSignal {
		private final int[] values;

		Confirm(int sigNo, int... values) {
			super(sigNo);
			this.values = values;
		}

		protected void initSend() {
			try {
				for (int i = 0; i < values.length; i++) {
					getSignalOutputStream().writeU32(values[i]);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		protected void initReceive() {
		}
	}
}
