/*
 * Starts the node with HighCapacityPMEnabled set to 2 and expects the reporter to stay off: no
 * signal reaches the server, no PmReporterAdmin is offered, and the disabled state is logged
 * twice.
 */
package se.elnolia.cello.pmreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

import se.elnolia.cello.pmreporter.proxy.OmsPmReporterServer;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

public class PmReporterMgrDisabledTest {

	@Test
	public void startDisabledOnlyLogs() {
		// Captured before start, so both log lines land in err.
		ByteArrayOutputStream err = TestNode.captureErr();
		OmsPmReporterServer server = TestNode.start("2");

		assertTrue(server.received.isEmpty());
		assertNull(ServiceLocatorFacade.getRepository().getService(PmReporterAdmin.class));
		assertEquals(2, err.toString().split("HighCapacityPMEnabled is false").length - 1);
	}
}
