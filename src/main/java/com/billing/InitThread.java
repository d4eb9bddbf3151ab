/*
 * Background thread that runs GameState.load off the calling thread for Activity2.
 */
package com.billing;

final class InitThread extends Thread
{
	final Activity2 activity;

	InitThread(Activity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		this.activity.getApplicationContext();
		GameState.load();
	}
}
