/*
 * Click handler for ThreeTypeDialogBuilder dialogs: it calls the builder's negativeListener with
 * BUTTON_NEGATIVE, then dismisses the NonCancelableDialog once that callback returns.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class ListDialogNegativeClick implements View.OnClickListener {
	final ThreeTypeDialogBuilder builder;
	private final NonCancelableDialog dialog;

	ListDialogNegativeClick(ThreeTypeDialogBuilder builder,
			NonCancelableDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.negativeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
