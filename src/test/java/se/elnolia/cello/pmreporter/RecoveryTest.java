/*
 * Sets two attributes, registers recovery handlers, then restarts the server: the new server must
 * get the startup lines and every setting replayed, and each handler still registered must run
 * once.
 */
package se.elnolia.cello.pmreporter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import se.elnolia.cello.pmreporter.proxy.OmsPmReporterServer;
import se.elnolia.cello.pms.generic.PmAttributeSettingListenerMgr;
import se.elnolia.cello.pms.generic.PmReporterRecoveryHandler;

public class RecoveryTest {

	@Test
	public void restartedServerGetsTheLastSettingsThenEachHandlerRunsOnce() {
		OmsPmReporterServer first = TestNode.start("1");
		PmAttributeSettingListenerMgr.getInstance().setPerformanceDataPath("/c/pm_data");
		PmAttributeSettingListenerMgr.getInstance().setMaxNoOfPmFiles(96);
		// An array, so that the anonymous handlers can count: index 0 for registeredTwice, index 1
		// for deregistered.
		final int[] calls = new int[2];
		PmReporterRecoveryHandler registeredTwice = new PmReporterRecoveryHandler() {
			public void performPmrRecovery() {
				calls[0]++;
			}
		};
		PmReporterRecoveryHandler deregistered = new PmReporterRecoveryHandler() {
			public void performPmrRecovery() {
				calls[1]++;
			}
		};
		PmReporterAdmin admin = PmReporterFactory.create();
		admin.registerPmReporterRecoveryHandler(registeredTwice);
		// Registering the same handler twice must still get it called only once.
		admin.registerPmReporterRecoveryHandler(registeredTwice);
		admin.registerPmReporterRecoveryHandler(deregistered);
		admin.deregisterPmReporterRecoveryHandler(deregistered);

		// Ending the process runs whatever attached to it; the assertions right after start() rely
		// on the replay and handler calls having finished by the time it returns.
		first.process.end();
		OmsPmReporterServer second = OmsPmReporterServer.start();

		assertEquals(TestNode.replayed("/c/pm_data", 96), second.received);
		assertEquals(1, calls[0]);
		assertEquals(0, calls[1]);
	}
}
