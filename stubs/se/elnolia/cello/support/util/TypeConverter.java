package se.elnolia.cello.support.util;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the support library's type converter: strings to the int arrays that signals
 * carry as U8 arrays, one ISO-8859-1 byte per element.
 */
public class TypeConverter {

	/**
	 * int[size]: the characters, cut to size - 1 so that a 0 always ends them, then 0-padded.
	 */
	public static int[] string2intArray(String s, int size) {
		int[] result = new int[size];
		byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
		for (int i = 0; i < bytes.length && i < size - 1; i++) {
			result[i] = bytes[i] & 0xff;
		}
		return result;
	}

	/**
	 * The characters, at most max of them, and one 0 after them.
	 */
	public static int[] string2intArrayVariableLength(String s, int max) {
		byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
		int[] result = new int[Math.min(bytes.length, max) + 1];
		for (int i = 0; i < result.length - 1; i++) {
			result[i] = bytes[i] & 0xff;
		}
		return result;
	}
}
