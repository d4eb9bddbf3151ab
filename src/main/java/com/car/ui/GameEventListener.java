/*
 * Engine-stop callback passed to the controller's exit in GameActivity.onGameExit. When the engine
 * reports that it has stopped, the race is unloaded.
 */
package com.car.ui;

import com.billing.GameCallback;
import com.billing.Log2;
import com.billing.RaceLoader;

final class GameEventListener implements GameCallback {

	final GameActivity activity;

	GameEventListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopped() {
		Log2.flush();
		RaceLoader.unloadRace();
	}
}
