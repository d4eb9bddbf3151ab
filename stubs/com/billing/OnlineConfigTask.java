package com.billing;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's configuration fetch, which can't be had here: it fetches
 * nothing and never calls the listener, so the stored defaults stay in force.
 */
public final class OnlineConfigTask implements Runnable {
	public OnlineConfigTask(OnlineConfigAgent agent, Context context) {
	}

	@Override
	public void run() {
	}
}
