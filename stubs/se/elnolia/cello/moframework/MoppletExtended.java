package se.elnolia.cello.moframework;

/**
 * Stand-in for the MO framework's mopplet: the framework loads it and calls init, start and
 * finish.
 */
public interface MoppletExtended {
	void init();

	void start();

	void finish();
}
