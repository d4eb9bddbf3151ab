package com.billing;

/**
 * 摄像机的观察模式，分有以下几种：
 * <p>
 * <li>{@link #NONE} 无模式，有可能禁用了controller，或者没有设置；</li>
 * <li>{@link #MOVE}  移动模式，手指左右滑动，场景整体左右移动；</li>
 * <li>{@link #ROTATE} 场景(无视点涡旋)，手指左右滑动，摄像机绕场景原点左右旋转；</li>
 * <li>{@link #ROTATE_OBJ} 视点涡旋，手指左右滑动，模型(视点)左右旋转；</li>
 * <li>{@link #FPS} 第一人称， 手指左右滑动，沿摄像机目标(支点)左右旋转；</li>
 * </p>
 * 
 * 
 * @see CameraController
 *
 */
public enum CameraMode {
    
	/**
	 * FOLLOW keeps the camera at a fixed offset from a target object.
	 */
	NONE, MOVE, ROTATE, ROTATE_OBJ, FPS, FOLLOW;
}
