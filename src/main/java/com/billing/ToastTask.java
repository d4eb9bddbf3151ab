/*
 * Runnable that shows a short Toast with the stored context and text; ModelUtils.showToast posts
 * it to Globals.handler.
 */
package com.billing;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {
	private final Context context;
	private final String text;
	
	ToastTask(final Context context, final String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public final void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
