/*
 * Lifecycle hooks that bring up the PM reporter only when the HighCapacityPMEnabled system
 * parameter equals 1; otherwise init and start only log. init creates the proxy singleton. start
 * then creates the PmReporter, loads its starting values and adds it to the service repository
 * under PmReporterAdmin. finish does nothing.
 */
package se.elnolia.cello.pmreporter;

import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.pmreporter.proxy.PmReporterProxy;
import se.elnolia.cello.pms.generic.PerformanceMgmntService;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

public class PmReporterMgr implements MoppletExtended {

    public void init() {
        if (PerformanceMgmntService.getHighCapacityPMEnabled() == 1) {
            MessageLog.info(this.getClass(), "System parameter HighCapacityPMEnabled is true. The PmReporterMgr is initiating");

            PmReporterProxy.getInstance();
        } else {
            MessageLog.info(this.getClass(), "System parameter HighCapacityPMEnabled is false. The PmReporterMgr init() is noop");
        }
    }

    public void start() {
        if (PerformanceMgmntService.getHighCapacityPMEnabled() == 1) {
            MessageLog.info(this.getClass(), "System parameter HighCapacityPMEnabled is true. The PmReporterMgr is operational");

            // collectData runs before addService, so the proxy holds the MIB prefix, version and
            // name by the time the service is published.
            PmReporter instance = PmReporter.getInstance();
            instance.collectData();
            ServiceLocatorFacade.getRepository().addService(instance, PmReporterAdmin.class, null);
        } else {
            MessageLog.info(this.getClass(), "System parameter HighCapacityPMEnabled is false. The PmReporterMgr start() is noop");
        }
    }

    public void finish() {
    }

}
