package com.billing;

final class SetIndexTask implements Runnable {
	private final int index;
	
	SetIndexTask(final int index) {
		this.index = index;
	}
	
	@Override
	public final void run() {
		// Passes the index through as the mode.
		GameViewManager.getInstance().setRank(index);
	}
}
