/*
 * FeeManager for NO_PAY that finishes every payment at once by calling the callback; it ignores
 * the order details.
 */
package com.billing;

import android.content.Context;

final class NoPayFee extends FeeManager {
	NoPayFee(Context context) {
		super(context);
	}

	@Override
	public final void send(String orderId, String payCode, int cost,
			String title, String number, PayCallback cb) {
		cb.onResult();
	}
}
