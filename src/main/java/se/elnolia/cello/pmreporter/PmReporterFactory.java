/*
 * Returns the PmReporterAdmin set through setPmReporter if it is not null, otherwise the
 * PmReporter singleton; setting null restores the default.
 */
package se.elnolia.cello.pmreporter;

public class PmReporterFactory {
	private static PmReporterAdmin stubbedPmReporter;

	public static void setPmReporter(final PmReporterAdmin stubbedPmReporter) {
		PmReporterFactory.stubbedPmReporter = stubbedPmReporter;
	}

	public static PmReporterAdmin create() {
		if (stubbedPmReporter == null) {
			return PmReporter.getInstance();
		}

		return stubbedPmReporter;
	}

}
