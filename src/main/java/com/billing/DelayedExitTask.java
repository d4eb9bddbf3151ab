/*
 * Runs on its own thread and waits about one second, ignoring any interruption, then stops the
 * audio player and posts a reset.
 */
package com.billing;

final class DelayedExitTask implements Runnable {
	final RaceFinishController controller;

	DelayedExitTask(RaceFinishController controller2) {
		controller = controller2;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		AudioPlayer.getInstance().stop();
		TaskPoster.postReset();
	}
}
