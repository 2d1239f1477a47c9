package se.elnolia.cello.pms.ne;

/**
 * Stand-in for the PM service's network element: its software version and user name.
 */
public class NEInfoSupplier {
	private final String softwareVersion;
	private final String userName;

	public NEInfoSupplier(String softwareVersion, String userName) {
		this.softwareVersion = softwareVersion;
		this.userName = userName;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public String getUserName() {
		return userName;
	}
}
