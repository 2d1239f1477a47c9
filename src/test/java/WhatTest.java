/*
 * Runs What.main with standard output captured and expects exactly three lines, each starting with
 * "@(#)".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest {

	@Test
	public void printsTheThreeIdentificationLines() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		What.main(new String[0]);
		// The count is taken after trimming; a "\r\n" separator would leave "\r" at each line's
		// end, which does not affect the startsWith check.
		String[] lines = out.toString().trim().split("\n");
		assertEquals(3, lines.length);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], lines[i].startsWith("@(#)"));
		}
	}
}
