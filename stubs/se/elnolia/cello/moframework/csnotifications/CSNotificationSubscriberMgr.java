package se.elnolia.cello.moframework.csnotifications;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MO framework's notification manager: keeps the subscribers and tells them
 * of MIB prefix changes and, through their filters, of MO attribute changes.
 */
public class CSNotificationSubscriberMgr {
	private final Map<TopologyAndAVCSubscriber, SubscriptionFilter> avcSubscribers =
		new LinkedHashMap<TopologyAndAVCSubscriber, SubscriptionFilter>();
	private final List<MibPrefixChangedSubscriber> prefixSubscribers = new ArrayList<MibPrefixChangedSubscriber>();

	public void register(TopologyAndAVCSubscriber subscriber, SubscriptionFilter filter) {
		avcSubscribers.put(subscriber, filter);
	}

	public void register(MibPrefixChangedSubscriber subscriber) {
		prefixSubscribers.add(subscriber);
	}

	/**
	 * The node's side: attributes of the MO moName, of type moType, have changed.
	 */
	public void moChanged(String moType, String moName, List nameValues) {
		for (Map.Entry<TopologyAndAVCSubscriber, SubscriptionFilter> entry : avcSubscribers.entrySet()) {
			if (entry.getValue().passes(moType)) {
				entry.getKey().moChanged(moName, nameValues);
			}
		}
	}

	/**
	 * Called by the MIB when its prefix is set.
	 */
	public void mibPrefixChanged(String mibPrefix) {
		for (MibPrefixChangedSubscriber subscriber : prefixSubscribers) {
			subscriber.mibPrefixValueChanged(mibPrefix);
		}
	}
}
