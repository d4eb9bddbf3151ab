package com.billing;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's app description, which can't be had here: the key as given.
 */
public final class AppInfo {
	public static String describe(Context context, String key) {
		return key;
	}
}
