/*
 * Turns the player car's CollisionBody flags into feedback each frame: a short vibration on a
 * background thread, a three-phase light blink, and up to three pooled spark objects for side
 * hits. update copies the collision displacement and normal, then runs updateFlames before
 * updateLights, and both read the flags CarPhysics sets. Lights and sparks are created once in the
 * constructor, and onStart resets the lights.
 */
package com.billing;

import android.content.Context;
import android.os.Vibrator;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * 车辆特效
 * 提供车灯闪烁、刮擦火花以及碰撞震动等效果
 */
public final class CarEffects extends BaseHostedComponent {
	/** 车灯 */
	private Object3D[] lights;
	
	/** 当前状态：0为自然，1为Blink渐亮，2为Blink渐暗 */
	private int phase = 0;
	/**
	 * Counts down the milliseconds left in the current phase; it only matters in phases 1 and 2.
	 */
	private int phaseTimer = 0;
	
	/** 碰撞时车灯各阶段的持续时间 */
	private final int startDuration = 100;
	private final int fadeDuration = 400;
	
	/** 火花旋转使用的矩阵 */
	private Matrix rotation = new Matrix();
	
	/** 刮擦火花 */
	private Object3D flame = null;
	private Object3D[] flames = null;
	private int[] flameTimers = null;
	private final int flameCount = 3;
	private final int flameDuration = 100;
	/**
	 * Counts sparks with a running timer; spawning checks it against flameCount before
	 * incrementing, so it never exceeds that count.
	 */
	private int activeFlames = 0;
	
	private SimpleVector displacement = new SimpleVector();
	private SimpleVector normal = new SimpleVector();
	
	/** 车辆模型 */
	private Object3D carModel;
	
	/**
	 * 碰撞体引用
	 */
	private CollisionBody collision;
	
	Vibrator vibrator;
	boolean vibrating;
	
	public CarEffects(RaceController rc, GameContext world) {
		super(world);
		collision = (CollisionBody) rc.getRaceScene().playerCar.getComponent(ComponentType.COLLISION);
		carModel = ((Model3DObject)rc.getRaceScene().playerCar.getComponent(ComponentType.MODEL3D)).getObject3D();
		vibrator = (Vibrator) getHost().getContext().getSystemService(Context.VIBRATOR_SERVICE);
		vibrating = false;
		
		lights = new Object3D[4];
		for (int i = 0; i < lights.length; ++i) {
			/**
			 * 车辆模型车灯命名
			 */
			String lightName = "car_" + (GameState.currentPage + 1) + "_light_" + (i + 1);
			lights[i] = (Object3D) ResourceManager.object3DLoader.get(lightName);
			DebugUtil.assertNotNull(lights[i]);
			
			SimpleVector pos = carModel.u();
			lights[i].b(255);
			lights[i].a(pos);
			lights[i].e(1.5f);
			/**
			 * 车灯初始状态为关闭
			 */
			lights[i].a(false);
			/**
			 * 以车身为Parent
			 */
			lights[i].d(carModel);
			lights[i].c(false);
			getHost().getWorld().b(lights[i]);
			
			new StringBuilder("light").append(i).append(" pos: ").append(lights[i].I());
			LogWriter.write();
		}
		new StringBuilder("car pos: ").append(carModel.I());
		LogWriter.write();
		
		createFlames();
	}
	
	private void createFlames() {
		flame = (Object3D) ResourceManager.object3DLoader.get("car_huohua");
		DebugUtil.assertNotNull(flame);
		flame.b(255);
		flames = new Object3D[flameCount];
		flameTimers = new int[flameCount];
		activeFlames = 0;
		for (int i = 0; i < flameCount; ++i) {
			flames[i] = flame.F();
			getHost().getWorld().b(flames[i]);
			flames[i].a(false);
			flames[i].c(false);
			// A timer of -1 marks a slot that was never used; spawning reuses any slot whose timer
			// is at or below 0.
			flameTimers[i] = -1;
		}
	}
	
	private void updateLights(long elapsedTime) {
		/**
		 * 碰撞后光渐变处理
		 */
		if (phase == 1) {
			// Phase 1 lasts startDuration, 100 ms: at 16 ms per call the timer reaches -12 on the
			// seventh call, and phase 2 then runs for fadeDuration, 400 ms.
			phaseTimer -= elapsedTime;
			if (phaseTimer <= 0) {
				phase = 2;
				phaseTimer = fadeDuration;
				for (int i = 0; i < lights.length; ++i) {
					lights[i].f(2.5f);
					lights[i].b(200);
				}
			}
		} else if (phase == 2) {
			phaseTimer -= elapsedTime;
			if (phaseTimer <= 0) {
				phase = 0;
				for (int i = 0; i < lights.length; ++i) {
					lights[i].a(false);
					lights[i].f(1.5f);
				}
			}
		}
		
		/**
		 * 碰撞时开始车灯闪烁
		 */
		if (collision.collidedFront || collision.collidedSide) {
			// This check runs after the phase updates, so a flag still set on the call where phase
			// 2 ends restarts the blink at once; new collisions during phases 1 and 2 are ignored.
			if (phase == 0) {
				phase = 1;
				for (int i = 0; i < lights.length; ++i) {
					lights[i].f(1.5f);
					lights[i].b(255);
					lights[i].a(true);
				}
				phaseTimer = startDuration;
			}
		}
	}
	
	private void updateFlames(long elapsedTime) {
		if (activeFlames > 0) {
			/**
			 * 查找第一个到期的火花实例
			 */
			int index = 0;
			// Decrements running timers in slot order and stops at the first one that reaches zero
			// or below, so at most one spark expires per call.
			for (; index < flameCount; ++index) {
				if (flameTimers[index] > 0) {
					flameTimers[index] -= elapsedTime;
					if (flameTimers[index] <= 0) {
						break;
					}
				}
			}
			
			/**
			 * 隐藏已经到期的火花实例
			 */
			if (index >= 0 && index < flameCount) {
				flames[index].a(false);
				--activeFlames;
			}
		}
		
		SimpleVector dis = displacement;
		SimpleVector norm = normal;
		if (collision.collidedSide) {
			if (activeFlames < flameCount) {
				int index = 0;
				// Takes the first slot whose timer is at or below zero, whether never used (-1) or
				// expired.
				for (; index < flameCount; ++index) {
					if (flameTimers[index] <= 0) {
						break;
					}
				}
				if (index < flameCount) {
					++activeFlames;
					Object3D flame = this.flames[index];
					flame.B();
					/**
					 * 火花坐标偏移
					 */
					dis.k(flame.I());
					flame.a(dis);
					norm.c(rotation);
					/**
					 * 火花角度偏移
					 */
					if (collision.reversed) {
						// A reversed side hit passes +π/2 here, otherwise -π/2, so the spark's
						// rotation follows the side the hit came from.
						rotation.c((float) Math.PI * 0.5f);
					} else {
						rotation.c((float) -Math.PI * 0.5f);
					}
					flame.a(rotation);
					if (GameState.flameSpin == 1) {
						flame.a(flame.v(), (float) Math.PI / 6f);
					}
					
					// The spark keeps its slot for flameDuration, 100 ms, before updateFlames
					// releases it.
					flameTimers[index] = flameDuration;
					
					flame.a(true);
				}
			}
		}
	}
	
	public final void update(long elapsedTime) {
		
		/**
		 * 碰撞后震动
		 */
		if (GameState.effectsOn) {
			if (collision.collidedFront || collision.collidedSide) {
				// vibrating stays true until VibrateTask finishes, so repeated collision frames
				// start at most one thread at a time.
				if (vibrating == false) {
					vibrating = true;
					new Thread(new VibrateTask(this)).start();
				}
			}
		}
		
		// These are copied before updateFlames so spark placement uses this frame's collision data
		// in the reused vectors.
		displacement.set(collision.displacement);
		normal.set(collision.normal);
		
		updateFlames(elapsedTime);
		updateLights(elapsedTime);
	}
	
	@Override
	public final void detach() {
		super.detach();
		for (int i = 0; i < lights.length; ++i) {
			lights[i].c(carModel);
			lights[i].C();
			lights[i].B();
		}
	}
	
	
	@Override
	public final void onStart() {
		super.onStart();
		/**
		 * 复位所有车灯
		 */
		for (int i = 0; i < lights.length; ++i) {
			lights[i].f(1.5f);
			lights[i].b(255);
			lights[i].a(false);
		}
	}
}
