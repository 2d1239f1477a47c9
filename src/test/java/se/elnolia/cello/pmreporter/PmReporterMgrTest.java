/*
 * Starts an enabled node and expects the initiate and subscribe, then the MIB prefix, software
 * version and user name, with this JVM's port process as subscriber and the PmReporter singleton
 * offered as PmReporterAdmin.
 */
package se.elnolia.cello.pmreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import se.elnolia.cello.pmreporter.proxy.OmsPmReporterServer;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.sigutil.PortManager;

public class PmReporterMgrTest {

	@Test
	public void startEnabledInitiatesSendsTheNodeDataAndOffersTheAdmin() {
		OmsPmReporterServer server = TestNode.start("1");

		List<String> expected = TestNode.initiated();
		expected.add("SET_MIB_PREFIX_REQ " + TestNode.MIB_PREFIX);
		expected.add("SET_NE_SW_VERSION_REQ R1A");
		expected.add("SET_NE_USER_NAME_REQ node1");
		// List equality also checks order: here the software version comes before the user name,
		// the reverse of what RecoveryTest expects on replay.
		assertEquals(expected, server.received);
		assertSame(PortManager.instance().getOseProcess(), server.subscriber);
		assertSame(PmReporter.getInstance(), ServiceLocatorFacade.getRepository().getService(PmReporterAdmin.class));
	}
}
