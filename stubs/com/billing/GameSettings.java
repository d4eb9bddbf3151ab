package com.billing;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the payment SDK's launch settings, which can't be had here: it only holds what its
 * callers set, and launch does nothing.
 */
public final class GameSettings {
	public static Activity callerActivity;
	public static int moduleCode;
	public static Context context;
	public static int mode;
	public static Activity1 instance;
	public static int prizeType;

	public static void launch(Activity1 activity, int index, String value, int prizeType) {
	}
}
