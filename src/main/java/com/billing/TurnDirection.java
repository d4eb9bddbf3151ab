package com.billing;

/**
 * Steering direction reported by TiltController and read by CarPhysics.
 */
public enum TurnDirection {
	
	/** 无转向 */
	NONE,
	
	/** 左转向 */
	TURN_LEFT,
	
	/** 右转向 */
	TURN_RIGHT,
}
