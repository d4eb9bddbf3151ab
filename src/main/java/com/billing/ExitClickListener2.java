package com.billing;

import android.view.View;

/**
 * Refreshes the game view before sending exit message 3402, so the refresh happens first.
 */
final class ExitClickListener2 implements android.view.View.OnClickListener {
	ExitClickListener2(GameResultPanel panel) {
		
	}

	public final void onClick(View v) {
		GameViewManager.getInstance().refreshView();
		Globals.handler.sendEmptyMessage(3402);
	}
}
