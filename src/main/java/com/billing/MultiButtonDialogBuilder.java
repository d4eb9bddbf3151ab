/*
 * Builds a non-cancelable ThemedDialog around a layout inflated once in the constructor and
 * attaches up to three optional click listeners to its buttons. The view field is public and
 * filled at construction, so callers can change it before create.
 */
package com.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.game.App;

public final class MultiButtonDialogBuilder {
	public View view;

	/**
	 * These listeners are attached directly, unlike in the other builders, so they receive the
	 * View and do not dismiss the dialog for the caller.
	 */
	private View.OnClickListener firstListener;
	private View.OnClickListener secondListener;
	private View.OnClickListener thirdListener;
	private Context context;

	public MultiButtonDialogBuilder(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = inflater
				.inflate(
						ResourceLookup.resolveResIdInPackage("d385",
								"t3",
								App.instance
										.getPackageName()),
						null);
	}

	public final ThemedDialog create(boolean hasSecond) {
		// The second button's id is resolved up front because both branches below use it.
		int second = ResourceLookup.resolveResIdInPackage("d439", "t0",
				App.instance.getPackageName());
		ThemedDialog dialog = new ThemedDialog(context,
				ResourceIdsPrimary.getDialogThemeId());

		if (firstListener != null) {
			int first = ResourceLookup.resolveResIdInPackage("d440",
					"t0", App.instance.getPackageName());

			view.findViewById(first)
					.setOnClickListener(firstListener);
			dialog.dismiss();
		}

		// When hasSecond is false, the second button is hidden even if a second listener is set;
		// when true, it is wired only if a listener exists.
		if (hasSecond) {
			if (secondListener != null) {
				view.findViewById(second)
						.setOnClickListener(secondListener);
				dialog.dismiss();
			}
		} else {
			view.findViewById(second).setVisibility(View.GONE); // 隐藏掉
		}

		if (thirdListener != null) {
			int third = ResourceLookup.resolveResIdInPackage("d441", "t0",
					App.instance.getPackageName());
			view.findViewById(third)
					.setOnClickListener(thirdListener);
		}

		dialog.setContentView(view);
		return dialog;
	}

	public final MultiButtonDialogBuilder setFirstListener(
			View.OnClickListener listener) {
		firstListener = listener;
		return this;
	}

	public final MultiButtonDialogBuilder setSecondListener(
			View.OnClickListener listener) {
		secondListener = listener;
		return this;
	}

	public final MultiButtonDialogBuilder setThirdListener(
			View.OnClickListener listener) {
		thirdListener = listener;
		return this;
	}
}
