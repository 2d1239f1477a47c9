package se.elnolia.cello.moframework.csnotifications;

/**
 * Stand-in for the MO framework's subscription filter: the MO types whose changes pass.
 */
public class SubscriptionFilter {
	private String[] moTypes = new String[0];

	public void setMoTypes(String[] moTypes) {
		this.moTypes = moTypes;
	}

	boolean passes(String moType) {
		for (int i = 0; i < moTypes.length; i++) {
			if (moTypes[i].equals(moType)) {
				return true;
			}
		}
		return false;
	}
}
