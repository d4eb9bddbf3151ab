/*
 * Runnable that passes the HUD updater's last prize value to the game view, but only when that
 * value is not negative.
 */
package com.billing;

final class ScoreReporter implements Runnable {
	final HudUpdater owner;

	ScoreReporter(HudUpdater hudupdater) {
		owner = hudupdater;
	}

	@Override
	public final void run() {
		DebugUtil.assertTrue(owner.lastValue >= 0);
		if (owner.lastValue >= 0) {
			GameViewManager.getInstance().setPrize(owner.lastValue);
		}
	}
}
