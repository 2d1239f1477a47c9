package se.elnolia.cello.support.debug;

/**
 * Stand-in for the node's message log: one line per message on standard error, with the
 * level, the class's simple name and the text; a Throwable's stack trace after it.
 */
public class MessageLog {

	public static void info(String text) {
		System.err.println("INFO " + text);
	}

	public static void info(Class source, String text) {
		System.err.println("INFO " + source.getSimpleName() + ": " + text);
	}

	public static void trace(int group, Class source, String text) {
		System.err.println("TRACE" + group + " " + source.getSimpleName() + ": " + text);
	}

	public static void traceError(Class source, String text) {
		System.err.println("ERROR " + source.getSimpleName() + ": " + text);
	}

	public static void traceError(Class source, String text, Throwable cause) {
		traceError(source, text);
		cause.printStackTrace();
	}
}
