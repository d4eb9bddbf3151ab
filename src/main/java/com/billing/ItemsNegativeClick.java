/*
 * Click handler that passes BUTTON_NEGATIVE to the builder's negativeListener and then dismisses
 * the ItemsDialog; the listener runs first, so it sees the dialog still open.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.View;

final class ItemsNegativeClick implements View.OnClickListener {
	final ItemsDialogBuilder builder;
	private final ItemsDialog dialog;

	ItemsNegativeClick(ItemsDialogBuilder builder, ItemsDialog dialog) {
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
