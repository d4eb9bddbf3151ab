/*
 * Builds a MessageDialog that shows one text message with optional positive and negative buttons.
 * Each listener set before create gets a click handler that calls it and then dismisses the
 * dialog.
 */
package com.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class MessageDialogBuilder {
	/**
	 * Package-private so that MessagePositiveClick and MessageNegativeClick can read them when a
	 * button is tapped.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	private String message;

	private Context context;

	public MessageDialogBuilder(Context context, String msg) {
		this.context = context;
		message = msg;
	}

	public final MessageDialogBuilder setPositiveListener(
			DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public final MessageDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public final MessageDialog create() {
		final MessageDialog dialog = new MessageDialog(context,
				ResourceIdsPrimary.getDialogThemeId());
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(ResourceLookup.resolveResId("d702", "t3"), null);
		((TextView) layout.findViewById(ResourceLookup.resolveResId("d442", "t0"))).setText(message);

		// A null listener leaves its button without a handler from this builder, and a listener
		// set after create is not picked up.
		if (positiveListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d444", "t0")).setOnClickListener(
					new MessagePositiveClick(this, dialog));
		}

		if (negativeListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d445", "t0")).setOnClickListener(
					new MessageNegativeClick(this, dialog));
		}
		dialog.setContentView(layout);
		return dialog;
	}
}
