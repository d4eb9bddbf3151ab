/*
 * Negative button listener of the reward dialog built in MainActivity.onCreate. It only shows a
 * toast, because the items were added to GameState before the dialog opened.
 */
package com.car.ui;

import android.content.DialogInterface;
import android.widget.Toast;

final class RewardClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RewardClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Toast.makeText(activity.getApplicationContext(), "领取成功！", Toast.LENGTH_SHORT).show();
	}
}
