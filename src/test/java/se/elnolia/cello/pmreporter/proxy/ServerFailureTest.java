/*
 * Checks what the reporter replays to a restarted server after the old server ended mid-request. A
 * value sent to the ending server is expected in the replay, while one set after the server was
 * gone is not.
 */
package se.elnolia.cello.pmreporter.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

import se.elnolia.cello.pmreporter.TestNode;
import se.elnolia.cello.pms.generic.PmAttributeSettingListenerMgr;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class ServerFailureTest {

	@Test
	public void valueSentToAnEndingServerIsReplayedAndOneFindingNoServerIsNot() {
		// A server that ends while it handles the file path request.
		OmsPmReporterServer dying = new OmsPmReporterServer() {
			public Signal receive(OseProcess sender, int sigNo, byte[] data) {
				Signal reply = super.receive(sender, sigNo, data);
				// filePath is non-null only once the file path request has been handled, so the
				// process ends during that request and its sender gets an AttachSignal instead of
				// the confirm.
				if (filePath != null) {
					process.end();
				}
				return reply;
			}
		};
		OseNameServer.publish(OmsPmReporterServer.SERVICE_NAME, dying.process);
		// load rather than start, since the ending server is already published.
		TestNode.load("1");
		PmAttributeSettingListenerMgr pms = PmAttributeSettingListenerMgr.getInstance();
		pms.setMaxNoOfPmFiles(96);

		// Captured after the first setting, so err holds only the failure logs.
		ByteArrayOutputStream err = TestNode.captureErr();
		pms.setPerformanceDataPath("/c/pm_data");
		assertTrue(err.toString().contains("setFilePath(), receiver process terminated"));
		pms.setMaxNoOfPmFiles(50);
		assertTrue(err.toString().contains("In init(), op = : null"));

		OmsPmReporterServer restarted = OmsPmReporterServer.start();
		// The replay carries /c/pm_data and 96, not the 50 set after the server had ended.
		assertEquals(TestNode.replayed("/c/pm_data", 96), restarted.received);
	}
}
