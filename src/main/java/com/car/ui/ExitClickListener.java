/*
 * Positive button of MainActivity's exit dialog: it dismisses the dialog, finishes the activity,
 * saves GameState with the application context, and then ends the process.
 */
package com.car.ui;

import android.content.DialogInterface;

import com.billing.GameState;

final class ExitClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		activity.finish();
		GameState.save(activity.getApplicationContext());
		System.exit(0);
	}
}
