package com.billing;

final class SelectIndexTask implements Runnable {
	private final int index;
	
	SelectIndexTask(final int index) {
		this.index = index;
	}
	
	@Override
	public final void run() {
		// The task is named for selection, but it sets the speed.
		GameViewManager.getInstance().setLapCount(index);
	}
}
