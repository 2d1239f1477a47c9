package se.elnolia.cello.support.sigutil;

/**
 * Stand-in for the support library's name observer: told when a name is published and when
 * its process goes away.
 */
public interface SubscriptionObserver {
	void serviceAdded(String serviceName);

	void serviceRemoved(String serviceName);
}
