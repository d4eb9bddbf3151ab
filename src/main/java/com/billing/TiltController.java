/*
 * Turns accelerometer tilt (mode 0) or left and right screen touches (mode 1) into a turn
 * direction and a steering factor, which CarPhysics reads each frame. Sensor events and touches
 * only write turnDirection and steerFactor. The listener is registered by onResume or onRaceResume
 * and removed by onRacePause, onStart and detach, and sensorCount keeps it from being registered
 * more than once.
 */
package com.billing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

/**
 * 倾斜控制器，提供了小车左右转向的功能
 */
public final class TiltController 
	extends BaseHostedComponent
	implements SensorEventListener
{
	
	/** 触屏判断标记 */
	private boolean touching;
	
	/** 屏幕宽度，为区分屏幕左右部分 */
	private int screenWidth;
	
	/** 控制方式，0为传感器，1为触摸 */
	private int mode = 0;
	
	/** 转向系数的附加倍数 */
	private float tiltOffset;
	
	/** 开始转向的倾斜角度 */
	private float startTurnDegree;
	
	/** 当前转向方向 */
	private TurnDirection turnDirection = TurnDirection.NONE;
	
	/**
	 * 当前的倾斜角度
	 */
	private float tiltDegree;
	
	/**
	 * 最大的倾斜角度
	 */
	private float maxTiltDegree;
	
	/** 系统传感器句柄 */
	private SensorManager sensorManager;
	
	private Sensor sensor;
	
	/**
	 * 转向系数
	 */
	private float steerFactor = 1;
	
	/** 使用传感器计数器（用于计数是否存在多次注册，以及多次反注册） */
	private int sensorCount = 0;
	
	private MoveComponent movement;
	
	public TiltController(Context context, Entity carEntity) {
		super(carEntity.getWorld());
		movement = (MoveComponent) carEntity.getComponent(ComponentType.MOVE);
		
		screenWidth = ScreenInfo.screenWidth;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
		mode = GameState.controlMode;
		tiltOffset = CarConfigLoader.rotateMultiplier;
		startTurnDegree = CarConfigLoader.startRotateDegree;
		maxTiltDegree = CarConfigLoader.maxRotateDegree;
		
		new StringBuilder("added rotate mulit: ").append(tiltOffset);
		LogWriter.write();
		new StringBuilder("start rotate degree: ").append(startTurnDegree);
		LogWriter.write();
		new StringBuilder("max rotate degree: ").append(maxTiltDegree);
		LogWriter.write();
	}
	
	private void registerSensor() {
		// The counter keeps the listener registered at most once, however often onRaceResume or
		// onResume call this.
		if (sensorCount == 0) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
			++sensorCount;
			new StringBuilder("addSensor: ").append(sensorCount);
			LogWriter.write();
		} else {
			LogWriter.write();
		}
	}
	
	private void unregisterSensor() {
		// Does nothing when nothing is registered; otherwise it removes the listener for this
		// sensor and then for all sensors.
		if (sensorCount > 0) {
			--sensorCount;
			sensorManager.unregisterListener(this, sensor);
			sensorManager.unregisterListener(this);
			new StringBuilder("removeSensor: ").append(sensorCount);
			LogWriter.write();
		}
	}
	
	/**
	 * 获取转向系数
	 */
	public final float getSteerFactor() {
		return steerFactor;
	}
	
	/**
	 * 设置控制方式
	 * @param value
	 */
	public final void setMode(int value) {
		mode = value;
	}
	
	/**
	 * 开始触屏操作
	 */
	public final boolean onTouch(MotionEvent event) {
		/**
		 * 触摸屏幕左半部，左转
		 * 右半部，右转
		 */
		boolean turned = false;
		
		// Outside touch mode, touches are ignored and false is returned.
		if (mode != 1) {
			LogWriter.write();
			return turned;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
			// Only ACTION_DOWN returns true; later moves update the direction silently while
			// touching.
			turned = true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touching = false;
			turnDirection = TurnDirection.NONE;
			LogWriter.write();
		} else if (touching) {
			// Uses integer halving, so with screenWidth 1080 an x below 540 turns left; the factor
			// set below scales with speed, and a velocity of 400 gives 0.25.
			boolean isTouchLeft = event.getX() < screenWidth / 2;
			if (isTouchLeft) {
				turnDirection = TurnDirection.TURN_LEFT;
			} else {				
				turnDirection = TurnDirection.TURN_RIGHT;
			}
			/**
			 * 根据当前速度计算转向系数
			 */
			steerFactor = 0.5f * movement.velocity / 800;
		}
		
		return turned;
	}
	
	@Override
	public final void detach() {
		super.detach();
		unregisterSensor();
		setHost((GameContext)null);
		sensorManager = null;
		sensor = null;
		movement = null;
	}
	
	@Override
	public final void onStart() {
		tiltDegree = 0;
		turnDirection = TurnDirection.NONE;
		steerFactor = 1;
		
		// The counter is forced to 0 after unregistering, so the next onResume or onRaceResume
		// registers again.
		unregisterSensor();
		sensorCount = 0;
	}
	
	public final TurnDirection getTurnDirection() {
		return turnDirection;
	}
	
	/**
	 * 是否正在转向
	 */
	public final boolean isTurning() {
		return turnDirection != TurnDirection.NONE;
	}
	
	@Override
	public final void onRacePause() {
		Log2.flush();
		// Runs when the race pauses (SystemList.pauseAll): drops the sensor and clears any touch
		// steering; onRaceResume registers the sensor again on resume.
		unregisterSensor();
		touching = false;
		turnDirection = TurnDirection.NONE;
	}

	@Override
	public final void onRaceResume() {
		Log2.flush();
		registerSensor();
	}

	public final void onResume() {
		Log2.flush();
		registerSensor();
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		/**
		 * 仅在传感器控制方式（0）下处理
		 */
		if (mode != 0) {
			return;
		}
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			// Gravity takes the sign of values[2], so degree is positive when values[1] and
			// values[2] share a sign.
			float gravity = event.values[2] >= 0 ? 9.8f : -9.8f;
			// If values[1] is larger than 9.8 in magnitude, the ratio falls outside asin's range
			// and gives NaN; the threshold test below is then false and the turn is cleared.
			float radian = (float) Math.asin(event.values[1] / gravity);
			/**
			 * 此返回值为角度值
			 * 在侧边需要判断正负角度
			 */
			float degree = (float) Math.toDegrees(radian);
			tiltDegree = Math.abs(degree);
			if (tiltDegree > startTurnDegree) {
				float temp = tiltDegree;
				steerFactor = 0;
				
				DebugUtil.assertTrue(temp >= startTurnDegree);
				// Example: values[1] of 4.9 gives 30°; with startTurnDegree 10, maxTiltDegree 45
				// and tiltOffset 0.2, the factor is 30 / 45 * 1.2 = 0.8 and the turn is right.
				steerFactor = temp / maxTiltDegree * (1 + tiltOffset);
				/**
				 * 在细分为具体方向
				 */
				if (degree < 0) {
					turnDirection = TurnDirection.TURN_LEFT;
				} else {
					turnDirection = TurnDirection.TURN_RIGHT;
				}
			} else {
				turnDirection = TurnDirection.NONE;
				// Below the threshold the factor returns to 1, the same value onStart sets.
				steerFactor = 1;
			}
			break;
		default:
			break;
		}
	}
}
