/*
 * Keeps at most one Buffer for its owner. applyBuff creates or restarts it, updateBuff advances it
 * each frame with the elapsed time, and detach stops it.
 */
package com.billing;

public final class BuffHolder extends ComponentBase {
	
	private Buffer buff;
	
	private float buffValue;
	
	@Override
	public final ComponentType getType() {
		return ComponentType.BUFF;
	}
	
	public final void setBuffValue(float value) {
		this.buffValue = value;
	}
	
	public final void updateBuff(long elapsedTime) {
		if (buff != null) {
			buff.update(getOwner(), elapsedTime);
		}
	}
	
	/**
	 * Only SPEED is handled. An active buff is re-added; otherwise the existing Buffer is reused,
	 * or created on first use, and then started. Any other type throws.
	 */
	public final void applyBuff(BufferType type) {
		switch (type) {
		case SPEED:
			if (hasBuff()) {
				buff.reAdd();
			} else {
				if (buff == null) {
					buff = Buffer.create(type);
				}
				buff.start(getOwner());
			}
			break;
		default:
			throw new RuntimeException("不支持的Buffer类型：" + type);
		}
	}
	
	@Override
	public final void detach() {
		if (buff != null) {
			buff.stop(getOwner());
		}
	}
	
	/**
	 * 获取附加的Buff属性
	 */
	public final Buffer getBuff() {
		return buff;
	}
	
	public final float getBuffValue() {
		return buffValue;
	}
	
	public final boolean hasBuff() {
		return buff != null && buff.isActive();
	}
}
