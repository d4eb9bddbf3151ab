package com.billing;

final class RemoveTimeTask implements Runnable {
	private final long time;
	
	RemoveTimeTask(final long time) {
		this.time = time;
	}
	
	@Override
	public final void run() {
		final GameViewManager gameView = GameViewManager.getInstance();
		final long remainingTime = time;
		// The time limit is updated only while Counter reports it unfinished.
		if (!Counter.isFinished(remainingTime)) {
			gameView.setTime(remainingTime);
		}
	}
}
