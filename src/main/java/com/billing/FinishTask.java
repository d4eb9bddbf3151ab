/*
 * Runnable that ends the race: it hides the user info session if it is showing, sends the
 * race-finished event, refreshes the session, sets the FINISH state and posts a reset.
 */
package com.billing;

final class FinishTask implements Runnable {
	final RaceFinish owner;

	FinishTask(RaceFinish finish) {
		owner = finish;
	}

	@Override
	public final void run() {
		RaceFinish finish = owner;
		if (SdkFactory.userInfo.isShowing()) {
			SdkFactory.userInfo.hide();
		}
		Session userInfo = SdkFactory.userInfo;
		RaceController.sendEvent(GameState.raceFinishedEvent);
		userInfo.refresh();
		finish.race
				.setRaceState(RaceState.FINISH);
		TaskPoster.postReset();
	}
}
