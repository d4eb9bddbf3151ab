/*
 * Builds a PlainDialog with positive and negative buttons from a layout resolved in the app
 * package. Each listener set before create gets a PositiveClick or NegativeClick handler.
 */
package com.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.game.App;

public final class TwoButtonDialogBuilder {
	/**
	 * PositiveClick and NegativeClick read these at click time.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	private Context context;

	public TwoButtonDialogBuilder(Context context) {
		this.context = context;
	}

	public final TwoButtonDialogBuilder setPositiveListener(
			DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public final TwoButtonDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public final PlainDialog create() {
		final PlainDialog dialog = new PlainDialog(context,
				ResourceIdsPrimary.getDialogThemeId());
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater
				.inflate(
						ResourceLookup.resolveResIdInPackage("d386",
								"t3",
								App.instance
										.getPackageName()),
						null);

		// A null listener leaves its button without a handler from this builder, and listeners set
		// after create are not picked up.
		if (positiveListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d444", "t0")).setOnClickListener(
					new PositiveClick(this, dialog));
		}

		if (negativeListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d445", "t0")).setOnClickListener(
					new NegativeClick(this, dialog));
		}

		dialog.setContentView(layout);
		return dialog;
	}
}
