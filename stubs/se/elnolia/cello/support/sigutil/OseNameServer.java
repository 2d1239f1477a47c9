package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OSE's name server: processes published under a name, and the observers of each
 * name. Publishing tells the name's observers serviceAdded; the process ending tells them
 * serviceRemoved.
 */
public class OseNameServer {
	private static final Map<String, OseProcess> published = new HashMap<String, OseProcess>();
	private static final Map<String, List<SubscriptionObserver>> observers =
		new HashMap<String, List<SubscriptionObserver>>();

	/**
	 * Calls serviceAdded at once when the name is already published.
	 */
	public static void addSubscriptionObserver(String name, SubscriptionObserver observer) {
		observersOf(name).add(observer);
		if (published.get(name) != null) {
			observer.serviceAdded(name);
		}
	}

	public static OseProcess lookup(String name) {
		return published.get(name);
	}

	/**
	 * The node's side: publishes process under name until it ends.
	 */
	public static void publish(final String name, final OseProcess process) {
		published.put(name, process);
		process.attach(new Runnable() {
			public void run() {
				if (published.get(name) == process) {
					published.remove(name);
					for (SubscriptionObserver observer : new ArrayList<SubscriptionObserver>(observersOf(name))) {
						observer.serviceRemoved(name);
					}
				}
			}
		});
		for (SubscriptionObserver observer : new ArrayList<SubscriptionObserver>(observersOf(name))) {
			observer.serviceAdded(name);
		}
	}

	private static List<SubscriptionObserver> observersOf(String name) {
		if (!observers.containsKey(name)) {
			observers.put(name, new ArrayList<SubscriptionObserver>());
		}
		return observers.get(name);
	}
}
