package com.billing;

import android.app.Activity;

/**
 * Stand-in for the licence check, whose rule and server can't be had here: it always refuses.
 */
public final class AccessCheck {
	public static boolean check(Activity activity) {
		return false;
	}
}
