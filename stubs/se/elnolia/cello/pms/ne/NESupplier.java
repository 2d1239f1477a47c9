package se.elnolia.cello.pms.ne;

/**
 * Stand-in for the PM service's NE supplier: the node's NE, null until one is set.
 */
public class NESupplier {
	private static final NESupplier instance = new NESupplier();
	private NEInfoSupplier ne;

	public static NESupplier instance() {
		return instance;
	}

	public NEInfoSupplier getNE() {
		return ne;
	}

	public void setNE(NEInfoSupplier ne) {
		this.ne = ne;
	}
}
