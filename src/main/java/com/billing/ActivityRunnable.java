package com.billing;

/**
 * Runnable that opens the next screen via a static call; the stored activity is not used in run().
 */
final class ActivityRunnable implements Runnable {

	final MainActivity activity;

	ActivityRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MainActivity.openNextScreen();
	}
}
