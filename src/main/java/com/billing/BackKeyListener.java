/*
 * Key listener for BlockingDialog that swallows the search key by returning true; every other key
 * returns false, so the dialog handles it as usual.
 */
package com.billing;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final BlockingDialog dialog;

	BackKeyListener(BlockingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true; // 屏蔽搜索键
		}
		return false;
	}
}
