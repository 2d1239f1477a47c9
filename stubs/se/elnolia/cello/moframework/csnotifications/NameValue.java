package se.elnolia.cello.moframework.csnotifications;

/**
 * Stand-in for the MO framework's changed attribute: its name and new value.
 */
public class NameValue {
	private final String name;
	private final Object value;

	public NameValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
