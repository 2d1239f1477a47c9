package se.elnolia.cello.moframework.csnotifications;

import java.util.List;

/**
 * Stand-in for the MO framework's attribute value change subscriber: told the changed
 * attributes (NameValue) of an MO whose type its filter names.
 */
public interface TopologyAndAVCSubscriber {
	void moChanged(String moName, List nameValues);
}
