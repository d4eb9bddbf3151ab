/*
 * Dialog that back press and outside touches cannot cancel; ThreeTypeDialogBuilder's click
 * handlers close it through dismiss.
 */
package com.billing;

import android.app.Dialog;
import android.content.Context;

/**
 * 不能取消的Alert Dialog
 *
 */
public final class NonCancelableDialog extends Dialog {
	public NonCancelableDialog(Context context, int resId) {
		super(context, resId);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
