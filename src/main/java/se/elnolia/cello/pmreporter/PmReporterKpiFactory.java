/*
 * Returns the PmReporterKpiAdmin set through setPmReporter if it is not null, otherwise the
 * PmReporter singleton; setting null restores the default.
 */
package se.elnolia.cello.pmreporter;

public class PmReporterKpiFactory {
	private static PmReporterKpiAdmin stubbedPmReporterKpi;

	public static void setPmReporter(final PmReporterKpiAdmin stubbedPmReporterKpi) {
		PmReporterKpiFactory.stubbedPmReporterKpi = stubbedPmReporterKpi;
	}

	public static PmReporterKpiAdmin create() {
		if (stubbedPmReporterKpi == null) {
			return PmReporter.getInstance();
		}

		return stubbedPmReporterKpi;
	}
}
