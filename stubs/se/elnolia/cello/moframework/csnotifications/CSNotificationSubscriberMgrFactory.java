package se.elnolia.cello.moframework.csnotifications;

/**
 * Stand-in for the MO framework's notification manager factory: gives the one manager.
 */
public class CSNotificationSubscriberMgrFactory {
	private static final CSNotificationSubscriberMgr mgr = new CSNotificationSubscriberMgr();

	public static CSNotificationSubscriberMgr createCSNotificationSubscriberMgr() {
		return mgr;
	}
}
