/*
 * Builds a NonCancelableDialog from one of three layouts chosen by a type number, then wires
 * optional positive and negative handlers that call the stored listener and dismiss the dialog.
 */
package com.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class ThreeTypeDialogBuilder {
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	private Context context;
	/**
	 * Overwritten by each create call, so it holds the most recently built layout.
	 */
	private LinearLayout layout;

	public ThreeTypeDialogBuilder(Context context) {
		this.context = context;
	}

	public final ThreeTypeDialogBuilder setPositiveListener(
			DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public final ThreeTypeDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public final NonCancelableDialog create(int type) {
		final NonCancelableDialog dialog = new NonCancelableDialog(context,
				ResourceIdsPrimary.getDialogThemeId());
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// type must be 1, 2 or 3, and each maps to its own layout; for example, 0 or 4 throws
		// before any view is inflated.
		switch (type) {
		case 1:
			layout = (LinearLayout) inflater.inflate(ResourceLookup.resolveResId("d703", "t3"), null);
			break;
		case 2:
			layout = (LinearLayout) inflater.inflate(ResourceLookup.resolveResId("d704", "t3"), null);
			break;
		case 3:
			layout = (LinearLayout) inflater.inflate(ResourceLookup.resolveResId("d705", "t3"), null);
			break;
		default:
			throw new RuntimeException("type 错误!");
		}

		// When a listener is set, the chosen layout must contain the shared button id looked up
		// below.
		dialog.setContentView(layout);

		if (positiveListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d444", "t0")).setOnClickListener(
					new ListDialogPositiveClick(this, dialog));
		}

		if (negativeListener != null) {
			layout.findViewById(ResourceLookup.resolveResId("d445", "t0")).setOnClickListener(
					new ListDialogNegativeClick(this, dialog));
		}
		return dialog;
	}
}
