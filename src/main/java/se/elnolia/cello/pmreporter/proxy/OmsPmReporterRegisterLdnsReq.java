/*
 * Builds the outgoing signal that registers LDNs with the PM reporter for one granularity period
 * and FRO type, each LDN paired with a FRO id. The constructor copies both arrays. initSend writes
 * the payload when the signal is sent: period, FRO type and entry count as U32, then for each
 * entry the U32 id and the LDN as a U8 array made by TypeConverter.string2intArray with the 512
 * limit.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.util.TypeConverter;

/**
 * This class inherits from the UnlinkedSignal class, that is,
 * OSE generic signal class. Its used to register ldns to PM reporter
 */

public class OmsPmReporterRegisterLdnsReq extends UnlinkedSignal {

	private int granularityPeriod;
	private int froType;
	private int[] froIdList;
	private String[] ldns;
	private static final int SIGNO = OmsPmReporterSigNo.OMS_PM_REPORTER_REGISTER_LDN_REQ;
        private static final int PMR_MAX_LDN_LENGTH = 512;

	public void initReceive() {

	}

	public void initSend() {

		SignalOutputStream ost = getSignalOutputStream();
		/* Write your payload data */
		try {
			ost.writeU32(granularityPeriod);
			ost.writeU32(froType);
			ost.writeU32(froIdList.length);
			for (int i = 0; i < froIdList.length; i++) {
                            ost.writeU32(froIdList[i]);
                            ost.writeU8Array(TypeConverter.string2intArray(ldns[i], PMR_MAX_LDN_LENGTH));
			}
			ost.flush();
		} catch (IOException ioe) {
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", ioe);
		}

	}

	public OmsPmReporterRegisterLdnsReq(int granularityPeriod, int froType,
			int[] froIdList, String[] ldns) {
		super(SIGNO);
		this.granularityPeriod = granularityPeriod;
		this.froType = froType;
                this.froIdList = new int[froIdList.length];
		this.ldns = new String[ldns.length];
                
		// The loop runs over froIdList, so ldns must hold at least as many entries. Any extra
		// names stay null in the copy and initSend never reads them.
		for (int i = 0; i < froIdList.length; i++) {
                    this.froIdList[i] = froIdList[i];
                    this.ldns[i] = ldns[i];
		}

	}
	
}
