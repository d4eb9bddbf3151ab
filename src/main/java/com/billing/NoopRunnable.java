/*
 * Runnable whose run does nothing; its constructor ignores the activity.
 */
package com.billing;

final class NoopRunnable implements Runnable {
	NoopRunnable(Activity0 activity) {
	}

	public final void run() {
	}
}
