/*
 * Dialog that back press cannot cancel; it installs a BackKeyListener so the search key is
 * swallowed too.
 */
package com.billing;

import android.app.Dialog;
import android.content.Context;

public final class BlockingDialog extends Dialog {
	public BlockingDialog(Context context, int themeResId) {
		super(context, themeResId);
		setCancelable(false);
		setOnKeyListener(new BackKeyListener(this));
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
