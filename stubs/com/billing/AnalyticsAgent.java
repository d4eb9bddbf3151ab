package com.billing;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the analytics SDK's agent, which can't be had here: it records and sends nothing.
 */
public final class AnalyticsAgent {
	public void flush(Context context, int mode) {
	}

	public void onEvent(Context context, String eventId, HashMap<String, String> properties) {
	}

	public void onPageStart(String pageName) {
	}

	public void onPageEnd(String pageName) {
	}

	public void onResume(Context context) {
	}

	public void onPause(Context context) {
	}
}
