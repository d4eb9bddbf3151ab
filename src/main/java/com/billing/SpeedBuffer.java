/*
 * Speed boost buffer. On start it saves the holder's maxSpeed, raises it to maxSpeed times upRate
 * plus upValue and sets velocity to match, and on stop it restores the saved maxSpeed. Duration,
 * rate and value are statics that CarConfigLoader sets.
 */
package com.billing;

/**
 * 加速buffer
 *
 */
public final class SpeedBuffer extends Buffer {
	/** 速度提升比例 */
	public static float upRate = 0;
	/** 速度提升值 */
	public static float upValue = 0;
	/** 时间长度 */
	public static long time = 0;
	/** 保存的修改前速度 */
	private float savedMove;
	
	SpeedBuffer(final BufferType type) {
		super(type);
	}

	@Override
	public final long getDuration() {
		return time;
	}
	
	@Override
	protected final void onStart(final Entity holder) {
		super.onStart(holder);
		
		final MoveComponent move = (MoveComponent) holder.getComponent(ComponentType.MOVE);

		// 速度加快
		savedMove = move.maxSpeed;
		// For example, maxSpeed 40 with upRate 1.5 and upValue 5 becomes 65.
		move.maxSpeed = move.maxSpeed * upRate + upValue;
		move.velocity = move.maxSpeed;
	}
	
	@Override
	protected final void onStop(final Entity holder) {
		super.onStop(holder);
		
		final MoveComponent move = (MoveComponent) holder.getComponent(ComponentType.MOVE);
		move.maxSpeed = savedMove;
		
		Log2.flush();
	}
}
