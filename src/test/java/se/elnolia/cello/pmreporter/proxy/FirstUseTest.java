/*
 * Checks that a thread asking for the proxy while the first proxy is still being created gets the
 * same instance as later callers.
 */
package se.elnolia.cello.pmreporter.proxy;

import static org.junit.Assert.assertSame;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import org.junit.Test;

import se.elnolia.cello.pmreporter.PmReporterMgr;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class FirstUseTest {

	@Test
	public void secondThreadAskingDuringTheFirstInitiateGetsTheSameProxy() throws InterruptedException {
		final PmReporterProxy[] other = new PmReporterProxy[1];
		final Thread second = new Thread() {
			public void run() {
				other[0] = PmReporterProxy.getInstance();
			}
		};
		// While the first proxy is being created, its initiate lets a second thread ask for the proxy.
		OmsPmReporterServer server = new OmsPmReporterServer() {
			public Signal receive(OseProcess sender, int sigNo, byte[] data) {
				// Only the first initiate starts the second thread: once started, the thread is no
				// longer NEW, and starting it a second time would throw.
				if (sigNo == OmsPmReporterSigNo.OMS_PM_REPORTER_INITIATE_SERVICE_REQ && second.getState() == Thread.State.NEW) {
					second.start();
					try {
						// Waits at most 1 s, so if the second thread blocks until the first
						// creation ends, the initiate still proceeds.
						second.join(1000);
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
				return super.receive(sender, sigNo, data);
			}
		};
		OseNameServer.publish(OmsPmReporterServer.SERVICE_NAME, server.process);
		System.setProperty("HighCapacityPMEnabled", "1");
		new PmReporterMgr().init();

		// A full join, so other[0] is set before the comparison.
		second.join();
		assertSame(PmReporterProxy.getInstance(), other[0]);
	}
}
