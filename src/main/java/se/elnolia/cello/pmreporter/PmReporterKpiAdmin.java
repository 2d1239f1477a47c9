package se.elnolia.cello.pmreporter;

/**
 * KPI variant of the admin interface. In PmReporter, employmentType and the name array must match
 * in length, or the call is only logged.
 */
public interface PmReporterKpiAdmin {
	/**
	 * Registers a list of LDNs for the given kpi.
	 */
	public void registerKpiLdns(String kpiName, int tag,int sequenceNumber , int [] employmentType, String[] ldns);

	 /**
	 * Deregisters a list of LDNs for the given kpi.
	 */
    public void deregisterKpiLdns(String kpiName, int tag,int sequenceNumber ,int [] employmentType, String[] ldns);
	
	/**
	 * Registers a list of counter names for the given kpi.
	 */
	public void registerKpiCounterNames(String kpiName, int tag,int sequenceNumber,int [] employmentType, String[] counterNames);

	/**
	 * Deregisters a list of counter names for the given kpi.
	 */
	public void deregisterKpiCounterNames(String kpiName, int tag,int sequenceNumber,int [] employmentType, String[] counterNames);
}
