package com.billing;

/** Some utility function for logging. */
public final class LogWriter {

	/**
	 * Reads the flag and does nothing else.
	 */
	public static void write() {
		boolean isEnabled = enabled;
	}

	private static boolean enabled = true;
}
