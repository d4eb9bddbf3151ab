package com.billing;

import android.util.Log;

/**
 * Log output of the analytics part; nothing is written once enabled is false.
 */
public final class Logger {
	/**
	 * Public and mutable; clearing it silences all three methods at once.
	 */
	public static boolean enabled = true;

	public static void logError(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

	public static void logWarning(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}

	public static void logException(String tag, String msg, Throwable e) {
		if (enabled) {
			Log.e(tag, msg, e);
		}
	}
}
