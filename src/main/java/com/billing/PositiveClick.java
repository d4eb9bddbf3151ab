package com.billing;

import android.content.DialogInterface;
import android.view.View;

/**
 * Calls the builder's positive listener, then closes the dialog.
 */
final class PositiveClick implements View.OnClickListener {
	final TwoButtonDialogBuilder builder;
	private final PlainDialog dialog;

	PositiveClick(TwoButtonDialogBuilder builder, PlainDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Reads the listener at click time, so it sees later changes on the builder.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
