/*
 * Load callback that attaches the activity's game surface view to its layout once loading
 * completes.
 */
package com.car.utils;

import com.billing.LoadCallback;

final class SurfaceAttacher implements LoadCallback {

	final GameActivity activity;

	SurfaceAttacher(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded() {
		activity.attachView(activity.game.getSurfaceView());
	}

}
