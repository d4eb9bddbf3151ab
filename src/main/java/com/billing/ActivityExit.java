/*
 * Ends the given Activity when AccessCheck.check rejects it, and catches any exception from the
 * check or finish and prints its stack trace.
 */
package com.billing;

import android.app.Activity;

public final class ActivityExit {

	/**
	 * 检查未通过时结束Activity
	 */
	public static void finishIfNeeded(Activity act) {
		try {
			final boolean passed;
			if (!AccessCheck.check(act)) {
				act.finish();
				passed = false;
			} else {
				passed = true;
			}
			if (!passed) {
				act.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
