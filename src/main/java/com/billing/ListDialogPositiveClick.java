/*
 * Click handler for ThreeTypeDialogBuilder dialogs: it calls the builder's positiveListener with
 * BUTTON_POSITIVE, then dismisses the NonCancelableDialog once that callback returns.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class ListDialogPositiveClick implements View.OnClickListener {
	final ThreeTypeDialogBuilder builder;
	private final NonCancelableDialog dialog;

	ListDialogPositiveClick(ThreeTypeDialogBuilder builder,
			NonCancelableDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		builder.positiveListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
