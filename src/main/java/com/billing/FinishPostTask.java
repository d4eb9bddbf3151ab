/*
 * Runnable that queues a FinishTask for its RaceFinish on the host's surface view event queue.
 */
package com.billing;

final class FinishPostTask implements Runnable {
	final RaceFinish owner;

	FinishPostTask(RaceFinish finish) {
		owner = finish;
	}

	@Override
	public final void run() {
		RaceFinish finish = owner;
		finish.getHost().getSurfaceView()
				.queueEvent(new FinishTask(finish));
	}
}
