/*
 * Dialog button listener that finishes Activity0 whichever button is pressed; it ignores the which
 * argument.
 */
package com.billing;

import android.content.DialogInterface;

final class FinishOnClick implements DialogInterface.OnClickListener {
	final Activity0 activity;

	FinishOnClick(Activity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		activity.finish();
	}
}
