/*
 * Click handler that calls the MessageDialogBuilder's negativeListener with BUTTON_NEGATIVE and
 * then dismisses the MessageDialog; the listener must be non-null.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class MessageNegativeClick implements View.OnClickListener {
	final MessageDialogBuilder builder;
	private final MessageDialog dialog;

	MessageNegativeClick(MessageDialogBuilder builder, MessageDialog dialog) {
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
