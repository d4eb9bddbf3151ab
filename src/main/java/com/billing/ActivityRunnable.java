/*
 * Runnable whose run calls the static Activity0.openNextScreen.
 */
package com.billing;

final class ActivityRunnable implements Runnable {

	final Activity0 activity;

	ActivityRunnable(Activity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Activity0.openNextScreen();
	}
}
