package com.billing;

/**
 * Buffer类型
 */
public enum BufferType {
	/** 加速 */
	SPEED;
}
