/*
 * Click handler that calls the TwoButtonDialogBuilder's negativeListener with BUTTON_NEGATIVE and
 * then dismisses the PlainDialog; the listener must be non-null.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClick implements View.OnClickListener {
	final TwoButtonDialogBuilder builder;
	private final PlainDialog dialog;

	NegativeClick(TwoButtonDialogBuilder builder, PlainDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
