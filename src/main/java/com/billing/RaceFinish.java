/*
 * Once active, ends the race when the countdown reaches zero. It pauses the host controller and
 * queues a FinishPostTask, which in turn queues the FinishTask that sets the FINISH state.
 */
package com.billing;

public final class RaceFinish extends BaseHostedComponent {
	public RaceFinish(RaceController racecontroller, CountdownTimer countdowntimer,
			RaceEffects raceeffects) {
		super(racecontroller.getHost());
		raceEffects = raceeffects;
		countdown = countdowntimer;
		race = racecontroller;
	}

	public final void checkFinish() {
		if (!isActive() || countdown.getRemaining() > 0L) {
			return;
		} else {
			getHost().getController().pause();
			getHost().getSurfaceView().queueEvent(new FinishPostTask(this));
			return;
		}
	}

	@Override
	public final void detach() {
		// After detach its references are null, so checkFinish must not run again.
		super.detach();
		race = null;
		countdown = null;
		raceEffects = null;
	}

	@Override
	public final void onStart() {
		super.onStart();
		activate();
	}

	RaceController race;
	private RaceEffects raceEffects;
	private CountdownTimer countdown;
}
