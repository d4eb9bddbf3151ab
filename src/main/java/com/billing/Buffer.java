/*
 * Base class for timed effects on an Entity. start sets the remaining time to the subclass's
 * getDuration and calls onStart. Each update subtracts the elapsed milliseconds and calls stop at
 * zero, and stop runs onStop once per activation. create maps a BufferType to its subclass.
 */
package com.billing;

public abstract class Buffer {
	/** 类型 */
	private BufferType type;
	/** 剩余时间 */
	private long remainingTime;
	/** 是否在使用中 */
	private boolean active;

	Buffer(final BufferType type) {
		this.type = type;
	}
	
	public final void setRemainingTime(final long remainingTime) {
		this.remainingTime = remainingTime;
	}
	
	public final long getRemainingTime() {
		return remainingTime;
	}
	
	public abstract long getDuration();

	public final void start(final Entity holder) {
		active = true;
		remainingTime = getDuration();
		
		onStart(holder);
	}
	
	protected void onStart(final Entity holder) {
		
	}
	
	public final void update(final Entity holder, final long deltaMs) {
		if (active) {
			remainingTime -= deltaMs;
			// Clamps overshoot, so 30 ms left minus a 50 ms frame gives 0 and then stops rather
			// than going negative.
			if (remainingTime < 0) {
				remainingTime = 0;
			}
			if (remainingTime <= 0) {
				stop(holder);
			}
		}
	}
	
	public static Buffer create(final BufferType type) {
		switch (type) {
		case SPEED:
			return new SpeedBuffer(type);
		default:
			throw new RuntimeException("不支持的Buffer类型：" + type);
		}
	}
	
	public final void stop(final Entity holder) {
		// The early return keeps onStop from running twice, for example when update has already
		// stopped the buffer and a caller stops it again.
		if (!active) {
			return;
		}
		active = false;
		remainingTime = 0;

		onStop(holder);
	}
	
	protected void onStop(final Entity holder) {
		
	}
	
	public final boolean isActive() {
		return active;
	}

	/**
	 * 重新添加一次
	 */
	public final void reAdd() {
		new StringBuilder().append("buffer ").append(type).append(" reAdded!");
		Log2.flush();
		// Adds to whatever time is left, so an active buffer runs longer; on an inactive buffer
		// the added time is replaced when start next runs.
		remainingTime += getDuration();
	}
}
