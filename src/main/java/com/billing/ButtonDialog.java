/*
 * Collects one click listener, then inflates a dialog layout, hands its single button a
 * DismissOnClick holding this builder and the new dialog, and makes that layout the dialog's
 * content.
 */
package com.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Builds a PlainDialog with a single button. DismissOnClick reports that button as
 * BUTTON_NEGATIVE, so the listener is kept as negativeListener.
 */
public final class ButtonDialog {
	DialogInterface.OnClickListener negativeListener;
	private final Context context;

	public ButtonDialog(Context context) {
		this.context = context;
	}

	/**
	 * The listener goes to negativeListener and this builder is returned for chaining; set it
	 * before create.
	 */
	public final ButtonDialog setPositiveListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}

	public final PlainDialog create() {
		PlainDialog dialog = new PlainDialog(context, ResourceIdsPrimary.getDialogThemeId());
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the layout joins the dialog only through setContentView below.
		View layout = inflater.inflate(ResourceLookup.resolveResId("d406", "t3"), null);
		layout.findViewById(ResourceLookup.resolveResId("d782", "t0")).setOnClickListener(new DismissOnClick(this, dialog));
		dialog.setContentView(layout);
		return dialog;
	}
}
