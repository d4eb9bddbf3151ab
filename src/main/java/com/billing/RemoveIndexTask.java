package com.billing;

final class RemoveIndexTask implements Runnable {
	private final int index;
	
	RemoveIndexTask(final int index) {
		this.index = index;
	}
	
	@Override
	public final void run() {
		// Passes the index through as the progress value.
		GameViewManager.getInstance().setSpeed(index);
	}
}
