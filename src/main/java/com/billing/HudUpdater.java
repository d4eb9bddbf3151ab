/*
 * Runs each frame while active. It pushes the countdown's remaining time to the HUD about once a
 * second, and it posts a ScoreReporter whenever the player car's prize value changes.
 */
package com.billing;

public final class HudUpdater extends BaseHostedComponent {

	public HudUpdater(RaceGame game, CountdownTimer countdowntimer) {
		super(game.getHost());
		countdown = countdowntimer;
		prize = (PrizeComponent) game.getScene().playerCar
				.getComponent(ComponentType.PRIZE);
	}

	private void pushRemainingTime() {
		TaskPoster.postTime(countdown.getRemaining());
	}

	public final void update() {
		if (!isActive()) {
			return;
		}
		// onStart sets lastUpdate to 0 to mark a fresh run, so the first update pushes the time at
		// once instead of waiting a second.
		if (lastUpdate == 0L) {
			lastUpdate = System.currentTimeMillis();
			pushRemainingTime();
		} else if (System.currentTimeMillis() - lastUpdate > 1000L) {
			lastUpdate = System.currentTimeMillis();
			pushRemainingTime();
		}
		if (lastValue != prize.value) {
			lastValue = prize.value;
			Globals.handler.post(new ScoreReporter(this));
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		lastValue = 0;
		lastUpdate = 0L;
	}

	private CountdownTimer countdown;
	private PrizeComponent prize;
	int lastValue;
	private long lastUpdate = 0L;
}
