package se.elnolia.cello.moframework;

/**
 * Stand-in for the MO framework's MIB manager: hands out the node's MIB.
 */
public class MibMgr {
	private static final MibMgr instance = new MibMgr();
	private final Mib mib = new Mib();

	public static MibMgr instance() {
		return instance;
	}

	public Mib getMib() {
		return mib;
	}
}
