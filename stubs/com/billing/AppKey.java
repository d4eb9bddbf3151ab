package com.billing;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's app key, which can't be had here: the package name.
 */
public final class AppKey {
	public static String read(Context context) {
		return context.getPackageName();
	}
}
