package enea.ose.system;

/**
 * Stand-in for OSE's attach signal: what a waiting sender gets instead of a reply when the
 * process it sent to has ended.
 */
public class AttachSignal extends Signal {
	public AttachSignal() {
		super(0);
	}
}
