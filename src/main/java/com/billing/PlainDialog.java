/*
 * Dialog that ignores outside touches but still cancels on back press; the plain and two-button
 * builders produce it.
 */
package com.billing;

import android.app.Dialog;
import android.content.Context;

public final class PlainDialog extends Dialog {
	public PlainDialog(Context context, int resId) {
		super(context, resId);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
