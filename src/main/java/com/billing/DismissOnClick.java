/*
 * Click handler that reports BUTTON_NEGATIVE to the owning ButtonDialog's negativeListener and
 * then dismisses the PlainDialog; that listener must be non-null.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class DismissOnClick implements View.OnClickListener {
	final ButtonDialog owner;
	private final PlainDialog dialog;

	DismissOnClick(ButtonDialog owner, PlainDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
