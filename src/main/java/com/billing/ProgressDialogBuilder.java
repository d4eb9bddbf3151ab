/*
 * Builds a BlockingDialog around a progress layout inflated in the constructor. It sets the bar's
 * maximum to 100 and shows a message view only when GameUtils.containsUnlockedId(2) returns false.
 */
package com.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.game.App;

public final class ProgressDialogBuilder {

	/**
	 * Public, and it is the same view the dialog displays, so changes made to it appear in the
	 * dialog.
	 */
	public View view;

	private Context context;

	public ProgressDialogBuilder(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = inflater
				.inflate(
						ResourceLookup.resolveResIdInPackage("d401",
								"t3",
								App.instance
										.getPackageName()),
						null);
	}

	public final BlockingDialog create() {
		final BlockingDialog dialog = new BlockingDialog(
				context,
				ResourceLookup.resolveResIdInPackage("d429",
						"t6",
						App.instance
								.getPackageName()));

		int messageId = ResourceLookup.resolveResIdInPackage("d651",
				"t0",
				App.instance
						.getPackageName());

		((ProgressBar) view.findViewById(ResourceIdsPrimary.getProgressBarId())).setMax(100);
		// The message is hidden with GONE, so it takes no layout space when containsUnlockedId(2)
		// returns true.
		if (!GameUtils.containsUnlockedId(2)) {
			view.findViewById(messageId).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(messageId).setVisibility(View.GONE);
		}

		dialog.setContentView(view);
		return dialog;
	}
}
