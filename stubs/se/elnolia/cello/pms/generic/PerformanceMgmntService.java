package se.elnolia.cello.pms.generic;

/**
 * Stand-in for the PM service's system parameters: HighCapacityPMEnabled is read from the
 * system property of that name, 0 when unset.
 */
public class PerformanceMgmntService {
	public static int getHighCapacityPMEnabled() {
		return Integer.getInteger("HighCapacityPMEnabled", 0).intValue();
	}
}
