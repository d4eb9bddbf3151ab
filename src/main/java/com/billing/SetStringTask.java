/*
 * Runnable that hands its stored text to GameViewManager as the status text when run.
 */
package com.billing;

final class SetStringTask implements Runnable {
	private final String text;
	
	SetStringTask(final String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		GameViewManager.getInstance().setStatusText(text);
	}
}
