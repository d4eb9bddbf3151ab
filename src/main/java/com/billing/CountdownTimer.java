package com.billing;

/**
 * A 40-second countdown that only counts while running.
 */
public final class CountdownTimer extends BaseHostedComponent {

	public CountdownTimer(GameContext gamelistener) {
		super(gamelistener);
	}

	public final void start() {
		running = true;
	}

	public final void tick(long l) {
		if (running) {
			elapsed += l;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		running = false;
		elapsed = 0L;
	}

	public final void addFortySeconds() {
		// Lowering the elapsed time gives 40 more seconds; elapsed may go negative,
		// and the remaining time can then be above 40000.
		elapsed -= 40000L;
	}

	public final long getRemaining() {
		long l = 40000L - elapsed;
		// The remaining time is never negative.
		return l > 0L ? l : 0L;
	}

	private boolean running;
	private long elapsed;
}
