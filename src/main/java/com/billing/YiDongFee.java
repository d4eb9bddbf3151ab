/*
 * FeeManager for YI_DONG whose send only calls ItemUtils.sendHide and passes none of the order
 * arguments on.
 */
package com.billing;

import android.content.Context;

public final class YiDongFee extends FeeManager {
	YiDongFee(Context context) {
		super(context);
	}

	@Override
	protected final void send(String orderId, String payCode, int cost,
			String title, String number, PayCallback cb) {
		ItemUtils.sendHide();
	}
}
