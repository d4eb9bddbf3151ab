/*
 * Gate in front of LogWriter.write; enable and reset both set the flag true.
 */
package com.billing;

public final class Log2 {

	public static void enable() {
		enabled = true;
	}

	public static void reset() {
		enabled = true;
	}

	private static boolean enabled = true;

	public static final void flush() {
		if (enabled) {
			LogWriter.write();
		}
	}
}
