/*
 * Runnable that, when run, sets the lap count shown by the game view manager.
 */
package com.billing;

final class LapCountTask implements Runnable {
	private final int lapCount;
	
	LapCountTask(final int lapCount) {
		this.lapCount = lapCount;
	}
	
	@Override
	public final void run() {
		GameViewManager.getInstance().setLapCount(lapCount);
	}
}
