package com.billing;

import android.app.Activity;

/**
 * Stand-in for the payment module's screen, which can't be had here. It shows nothing and answers
 * unpaid, so nothing is granted. Only a test sets answerPaid, which makes the next payment answer
 * paid once: module 1 gives the coin pack, 2 the car upgrade, 3, 5 and 7 the car pages 1 to 3.
 */
public final class Activity11 {
	public static boolean answerPaid = false;

	public static void launch(Activity caller, int module) {
		if (!answerPaid) {
			return;
		}
		answerPaid = false;
		switch (module) {
			case 1:
				Activity3.addCoins(caller);
				break;
			case 2:
				Activity4.onStrengthenSuccess(caller);
				break;
			case 3:
				Activity2.unlockPage(caller, 1);
				break;
			case 5:
				Activity2.unlockPage(caller, 2);
				break;
			case 7:
				Activity2.unlockPage(caller, 3);
				break;
			default:
				break;
		}
	}
}
