package se.elnolia.cello.moframework;

import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;

/**
 * Stand-in for the node's MIB: its prefix. Setting the prefix tells every registered
 * MibPrefixChangedSubscriber.
 */
public class Mib {
	private String mibPrefix = "";

	public String getMibPrefix() {
		return mibPrefix;
	}

	public void setMibPrefix(String mibPrefix) {
		this.mibPrefix = mibPrefix;
		CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().mibPrefixChanged(mibPrefix);
	}
}
