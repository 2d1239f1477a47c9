package enea.ose.system;

/**
 * Stand-in for OSE's signal without payload: the signal number alone.
 */
public class EmptySignal extends Signal {
	public EmptySignal(int sigNo) {
		super(sigNo);
	}
}
