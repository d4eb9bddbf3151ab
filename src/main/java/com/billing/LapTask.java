package com.billing;

/**
 * Takes the number of laps done, not the lap number to display.
 */
final class LapTask implements Runnable {
	private final int lapsDone;
	
	LapTask(final int lapsDone) {
		this.lapsDone = lapsDone;
	}
	
	@Override
	public final void run() {
		// The lap under way is one past the laps done, e.g. 0 done shows lap 1.
		GameViewManager.getInstance().setLap(lapsDone + 1);
	}
}
