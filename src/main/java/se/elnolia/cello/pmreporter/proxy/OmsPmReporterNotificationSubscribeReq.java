/*
 * Empty signal that carries only the reporter notification-subscribe request number.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.system.EmptySignal;

/**
 * signal definition file
 */
public class OmsPmReporterNotificationSubscribeReq extends EmptySignal {

	public OmsPmReporterNotificationSubscribeReq()
	{
		super(OmsPmReporterSigNo.OMS_PM_REPORTER_NOTIFICATION_SUBSCRIBE_REQ);
	}
}
