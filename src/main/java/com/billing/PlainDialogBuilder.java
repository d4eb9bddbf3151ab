/*
 * Builds a PlainDialog from a layout resolved by name and attaches optional positive and negative
 * handlers, each of which calls its stored listener and then dismisses the dialog.
 */
package com.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class PlainDialogBuilder {
	/**
	 * PlainPositiveClick and PlainNegativeClick read these through this builder at click time.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	private Context context;

	public PlainDialogBuilder(Context context) {
		this.context = context;
	}

	public final PlainDialogBuilder setPositiveListener(
			DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public final PlainDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public final PlainDialog create() {
		final PlainDialog dialog = new PlainDialog(context,
				ResourceIdsPrimary.getDialogThemeId());
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(ResourceLookup.resolveResId("d387", "t3"), null);

		// Only listeners set before create are wired; a null listener leaves its button without a
		// handler from this builder.
		if (positiveListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d444", "t0")).setOnClickListener(
					new PlainPositiveClick(this, dialog));
		}

		if (negativeListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d445", "t0")).setOnClickListener(
					new PlainNegativeClick(this, dialog));
		}

		dialog.setContentView(layout);
		return dialog;
	}
}
