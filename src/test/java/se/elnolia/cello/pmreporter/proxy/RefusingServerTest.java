/*
 * Runs the reporter against a server that answers every signal with a refusing confirm, and
 * expects the initiate to be retried, no other signal to be sent and the failure to be logged.
 */
package se.elnolia.cello.pmreporter.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;

import se.elnolia.cello.pmreporter.PmReporterMgr;
import se.elnolia.cello.pmreporter.TestNode;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class RefusingServerTest {

	/**
	 * Five 5 s waits take about 25 s, inside the 60 s limit.
	 */
	@Test(timeout = 60000)
	public void refusedInitiateIsRetriedThenLoggedAsFailed() {
		// A server that confirms every initiate with result 0.
		OmsPmReporterServer refusing = new OmsPmReporterServer() {
			public Signal receive(OseProcess sender, int sigNo, byte[] data) {
				// super.receive records the line; its own confirm is dropped in favour of the
				// refusing one.
				super.receive(sender, sigNo, data);
				return new Confirm(sigNo + 1, 1, 0);
			}
		};
		OseNameServer.publish(OmsPmReporterServer.SERVICE_NAME, refusing.process);
		// Captured before init, so the failure log line lands in err.
		ByteArrayOutputStream err = TestNode.captureErr();
		System.setProperty("HighCapacityPMEnabled", "1");
		new PmReporterMgr().init();

		// serviceAdded's init(), retryNegotiation's first init(), then 5 more 5 s apart.
		assertEquals(Collections.nCopies(7, "INITIATE_SERVICE_REQ wanted versions 1, 1, 1"), refusing.received);
		assertTrue(err.toString().contains("Failed to intiate PmReporter service."));
	}
}
