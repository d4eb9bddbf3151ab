/*
 * FeeManager implementation for COOEE that passes each payment request unchanged to
 * Activity1.launch, along with the stored context.
 */
package com.billing;

import android.content.Context;

final class CooeeFee extends FeeManager {
	CooeeFee(Context context) {
		super(context);
	}

	@Override
	public final void send(String orderId, String payCode, int cost,
			String title, String number, PayCallback cb) {
		Activity1.launch(context, orderId, payCode, cost, title, number, cb);
	}
}
