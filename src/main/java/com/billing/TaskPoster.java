/*
 * Each method wraps its value in a small Runnable and posts it to Globals.handler, so the update
 * runs on that handler's thread; Globals.handler must be set before any call.
 */
package com.billing;

public final class TaskPoster {
	
	public static void postReset() {
		Globals.handler.post(new ResetTask());
	}

	public static void postRank(final int rank) {
		Globals.handler.post(new RankTask(rank));
	}

	public static void postSpeed(final int speed) {
		Globals.handler.post(new SpeedTask(speed));
	}

	public static void postTime(final long time) {
		Globals.handler.post(new TimeTask(time));
	}

	public static void postText(final String text) {
		Globals.handler.post(new SetStringTask(text));
	}

	public static void postLap(final int lapsDone) {
		Globals.handler.post(new LapTask(lapsDone));
	}

	public static void postLapCount(final int lapCount) {
		Globals.handler.post(new LapCountTask(lapCount));
	}
}
