package se.elnolia.cello.moframework.csnotifications;

/**
 * Stand-in for the MO framework's MIB prefix subscriber: told the new prefix.
 */
public interface MibPrefixChangedSubscriber {
	void mibPrefixValueChanged(String mibPrefix);
}
