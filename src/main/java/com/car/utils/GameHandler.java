/*
 * Handler that passes each message it receives to the owning activity's handleGameMessage.
 */
package com.car.utils;

import android.os.Handler;
import android.os.Message;

final class GameHandler extends Handler {

	final GameActivity activity;

	GameHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.handleGameMessage(msg);
	}

}
