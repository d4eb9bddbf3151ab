package com.billing;

final class NextIndexTask implements Runnable {
	private final int index;
	
	NextIndexTask(final int index) {
		this.index = index;
	}
	
	@Override
	public final void run() {
		// Shifts the value by one, e.g. left 0 reaches onSlotChanged(1).
		GameViewManager.getInstance().setLap(index + 1);
	}
}
