/*
 * Posted to the surface view by GameActivity.onReady. When run, it dismisses the loading display,
 * attaches the game view and shows the entry prompt.
 */
package com.car.ui;

import com.billing.GameViewManager;
import com.billing.PreloadTask;

final class GameStartRunnable implements Runnable {

	final GameActivity activity;

	GameStartRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PreloadTask.dismissLoading();
		GameViewManager.getInstance().attachView();
		GameViewManager.getInstance().showEntryPrompt();
	}
}
