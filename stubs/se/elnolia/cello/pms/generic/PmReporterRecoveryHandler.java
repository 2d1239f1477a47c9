package se.elnolia.cello.pms.generic;

/**
 * Stand-in for the PM service's recovery handler: called once the OMS_PM_REPORTER server has
 * been initiated again after a restart.
 */
public interface PmReporterRecoveryHandler {
	void performPmrRecovery();
}
