package com.billing;

import android.view.View;

/**
 * Asks the game handler to restart, using message 3500. The panel argument is ignored.
 */
final class RetryClickListener implements android.view.View.OnClickListener {
	RetryClickListener(GameResultPanel panel) {
		
	}

	public final void onClick(View v) {

		Globals.handler.sendEmptyMessage(3500);
	}
}
