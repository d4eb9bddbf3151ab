/*
 * Click handler that calls the MessageDialogBuilder's positiveListener with BUTTON_POSITIVE and
 * then dismisses the MessageDialog; the listener must be non-null.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class MessagePositiveClick implements View.OnClickListener {
	final MessageDialogBuilder builder;
	private final MessageDialog dialog;

	MessagePositiveClick(MessageDialogBuilder builder, MessageDialog dialog) {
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
