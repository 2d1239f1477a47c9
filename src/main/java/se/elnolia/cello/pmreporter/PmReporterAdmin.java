package se.elnolia.cello.pmreporter;

import se.elnolia.cello.pms.generic.PmReporterRecoveryHandler;

/**
 * Admin operations for registering LDNs, counter names and PDF counters. Array pairs are expected
 * to be index-aligned and equal in length.
 */
public interface PmReporterAdmin {
	/**
	 * @param rop
	 * @param sequenceNoExp
	 * @param froIds
	 * @param ldns
	 */
	public void registerLdns(int rop, int sequenceNoExp,
		int[] froIds, String[] ldns);

	/**
	 * @param rop
	 * @param sequenceNoExp
	 * @param froIds
	 * @param ldns
	 */
	public void deregisterLdns(int rop, int sequenceNoExp,
		int[] froIds, String[] ldns);

	/**
	 * @param rop
	 * @param sequenceNoExp
	 * @param tags
	 * @param counterNames
	 */
	public void registerCounterNames(int rop, int sequenceNoExp,
		int[] tags, String[] counterNames);

	/**
	 * @param rop
	 * @param sequenceNoExp
	 * @param tags
	 * @param counterNames
	 */
	public void deregisterCounterNames(int rop, int sequenceNoExp,
		int[] tags, String[] counterNames);

	/**
	 * @param rop
	 * @param sequenceNoExp
	 * @param pdfIndices
	 */
	public void registerPdfCounters(int rop, int sequenceNoExp,
		PdfIndexInfo[] pdfIndices);

	/**
	 * A tag with a start and end position. pos1 becomes the start and pos2 the end, and their
	 * order is not checked.
	 */
	static class PdfIndexInfo {
		int tag;
		int startPosition;
		int endPosition;

		public PdfIndexInfo(int tag, int pos1, int pos2) {
			this.tag = tag;
			startPosition = pos1;
			endPosition = pos2;
		}

		public int getTag() {
			return tag;
		}

		public int getStartPosition() {
			return startPosition;
		}

		public int getEndPosition() {
			return endPosition;
		}
	}

	/**
	 * This methods registers a PmReporterRecoveryHandler that will gets called
	 * when recovery is requested
	 * 
	 * @param handler
	 *            PmReporterRecoveryHandler object.
	 */
	public void registerPmReporterRecoveryHandler(
		final PmReporterRecoveryHandler handler);

	/**
	 * This method deregisters an earlier registered handler
	 * 
	 * @param handler
	 *            earlier registered PmReporterRecoveryHandler object
	 */
	public void deregisterPmReporterRecoveryHandler(
		final PmReporterRecoveryHandler handler);
}
