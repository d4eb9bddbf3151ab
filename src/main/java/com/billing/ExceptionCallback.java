package com.billing;

import android.content.Context;

/**
 * Receives an uncaught exception from CrashReporter.
 */
public interface ExceptionCallback {
	/**
	 * Receives the throwable that reached CrashReporter uncaught, together with its context.
	 */
	void onException(Context context, Throwable ex);
}
