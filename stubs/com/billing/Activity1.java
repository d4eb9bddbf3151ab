package com.billing;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the carrier's COOEE payment screen, which can't be had here. It shows nothing and
 * answers unpaid ("计费失败"), so nothing is granted. Only a test sets answerPaid, which makes the
 * next payment answer paid once.
 */
public final class Activity1 {
	public static Activity1 instance;
	public static int prizeType;
	public static boolean answerPaid = false;

	Dialog dialog;

	public static void launch(Context context, String orderId, String payCode, int cost,
			String title, String number, PayCallback cb) {
		if (answerPaid) {
			answerPaid = false;
			cb.onResult();
		} else {
			cb.showResultToast(context, 2);
		}
	}
}
