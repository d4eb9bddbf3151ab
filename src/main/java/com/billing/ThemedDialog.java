/*
 * Dialog that back press and outside touches cannot cancel; MultiButtonDialogBuilder builds it,
 * and closing it is left to the caller.
 */
package com.billing;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义Alert Dialog
 *
 */
public final class ThemedDialog extends Dialog {
	public ThemedDialog(Context context, int resId) {
		super(context, resId);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
