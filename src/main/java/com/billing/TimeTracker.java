package com.billing;

/**
 * Component of type TIME that keeps a running total of the values passed to addTime. getTime
 * returns it, and nothing in this class resets it.
 */
public final class TimeTracker extends ComponentBase {
	private long elapsed;

	@Override
	public final ComponentType getType() {
		return ComponentType.TIME;
	}

	public final void addTime(final long n) {
		this.elapsed += n;
	}

	public final long getTime() {
		return this.elapsed;
	}
}
