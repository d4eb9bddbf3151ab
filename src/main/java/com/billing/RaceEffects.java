/*
 * Handles the race's pickup messages and their effects. onEvent takes ids 3700 to 3703: more
 * countdown time and a doubled prize limit, a timed effect during which update hands nearby coins
 * to the collision handler, a higher global coin multiplier, and a speed buff that starts a
 * viewport zoom played out by draw. Every event also records a pickup with RoadLoop. In that call,
 * only id 3702 passes true.
 */
package com.billing;

import android.opengl.GLES20;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public final class RaceEffects extends BaseHostedComponent {
	public RaceEffects(RaceGame game, CountdownTimer countdowntimer,
			PrizeCalculator prizecalculator, RoadLoop roadloop,
			CollisionHandler collisionHandler) {
		super(countdowntimer.getHost());
		handler = collisionHandler;
		roadLoop = roadloop;
		countdown = countdowntimer;
		prizeCalc = prizecalculator;
		entity = game.getScene().playerCar;
		buffHolder = (BuffHolder) entity.getComponent(ComponentType.BUFF);
		model = (Model3DObject) entity.getComponent(ComponentType.MODEL3D);
	}

	/**
	 * Hands to the collision handler each gold-row coin, scattered coin and active item in the
	 * segment whose g() is true and whose z lies within 300 of the player; a coin at z 1250 is
	 * taken when the player is at 1000.
	 */
	private void checkCollisions(TrackSegment tracksegment) {
		GoldRow goldrow = tracksegment.getGoldRow();
		Coin acoin[] = goldrow.getItems();
		int i = acoin.length;
		for (int j = 0; j < i; j++) {
			Coin coin = acoin[j];
			Object3D object3d = coin.getObject();
			if (object3d.g()
					&& Math.abs(object3d.t().z - playerPos.z) < 300F) {
				handler.onCollide(object3d);
			}
		}

		Coin acoin2[] = tracksegment.getCoins();
		int k = acoin2.length;
		for (int l = 0; l < k; l++) {
			Coin coin2 = acoin2[l];
			Object3D object3d2 = coin2.getObject();
			if (object3d2.g()
					&& Math.abs(object3d2.t().z - playerPos.z) < 300F) {
				handler.onCollide(object3d2);
			}
		}

		if (tracksegment.getActiveItem() != null) {
			Object3D object3d3 = tracksegment.getActiveItem().getObject();
			if (object3d3.g()
					&& Math.abs(object3d3.t().z - playerPos.z) < 300F) {
				handler.onCollide(object3d3);
			}
		}
	}

	/**
	 * On first use it creates the effect object, adds it to the world and ties it to the car
	 * model; later calls only apply the flag. The model is reset before its position is passed to
	 * the new object, and then set back to the t() value it had before.
	 */
	private void setEffect(boolean flag) {
		Log2.flush();
		if (boostObject != null) {
			boostObject.a(flag);
		} else {
			Log2.flush();
			boostObject = com.threed.jpct.ah.b(20F);
			boostObject.b(125);
			getHost().getWorld().b(boostObject);
			boostObject.d(model.getObject3D());
			SimpleVector simplevector = model.getObject3D().t();
			model.resetPosition();
			boostObject.a(model.getPosition());
			model.setPosition(simplevector);
			boostObject.a(flag);
		}
	}

	@Override
	public final void onEvent(int i, Object args[]) {
		switch (i) {
		case 3700:
			roadLoop.recordBoost(false);
			countdown.addFortySeconds();
			// Adding the current limit to itself doubles it, so 150000 becomes 300000.
			prizeCalc.addPrizeLimit(prizeCalc.getPrizeLimit());
			ModelUtils.showToast(getHost().getContext(), "比赛时间增加40秒！");
			break;
		case 3701:
			roadLoop.recordBoost(false);
			setEffect(true);
			active = true;
			// Effect time adds up, so a pickup with 5000 ms left gives 25000 ms.
			boostTime = 20000L + boostTime;
			break;
		case 3702:
			roadLoop.recordBoost(true);
			RaceGame.speedMultiplier = RaceGame.speedMultiplier + 1;
			ModelUtils.showToast(getHost().getContext(), (new StringBuilder("\u5F53\u524D\u91D1\u5E01\u5956\u52B1")).append(RaceGame.speedMultiplier).append("\u500D\uFF01").toString());
			break;
		case 3703: {
			roadLoop.recordBoost(false);
			BuffHolder buffHolder1 = (BuffHolder) entity
					.getComponent(ComponentType.BUFF);
			buffHolder1.applyBuff(BufferType.SPEED);
			// A repeated speed pickup adds 10 seconds to the current buff's remaining time.
			buffHolder1.getBuff().setRemainingTime(10000L + buffHolder1.getBuff().getRemainingTime());
			zoomIn = true;
			break;
		}
		// RaceGame forwards only the ids its parent controller did not handle, and any id outside
		// 3700 to 3703 ends in this exception.
		default:
			throw new RuntimeException((new StringBuilder("\u9519\u8BEF\u7684\u6D88\u606Fid: "))
					.append(i).toString());
		}
	}

	/**
	 * While the effect is active, each frame sweeps both segments for coins. The effect object's
	 * s() grows by 0.1 per 40 ms of l until it passes 4, after which B() is called on it instead.
	 * When boostTime runs out, the effect is switched off.
	 */
	public final void update(long l) {
		if (isActive()) {
			if (active) {
				playerPos = model.getPosition();
				checkCollisions(roadLoop.getFrontSegment());
				checkCollisions(roadLoop.getBackSegment());
				if (boostObject.s() > 4F) {
					boostObject.B();
				} else {
					boostObject.f(boostObject.s() + 0.1F * (float) l / 40F);
				}
				boostTime = boostTime - l;
				if (boostTime <= 0L) {
					boostTime = 0L;
					active = false;
					setEffect(false);
				}
			}
		}
	}

	/**
	 * Zoom-in widens the viewport each frame by 3% of the screen on each axis, split over both
	 * sides, with at most a 10% margin per side. On a 1000-wide screen, offsetX grows by 15 up to
	 * 100, giving a 1200-wide viewport at x = -100. When the buff ends, zoom-out shrinks it the
	 * same way.
	 */
	public final void draw(FrameBuffer framebuffer) {
		int i = ScreenInfo.screenWidth;
		int j = ScreenInfo.screenHeight;
		if (zoomIn) {
			framebuffer.a(com.threed.jpct.ak.a().d("go"), 0, 0, 0, 0, 128, 64, i, j, 255, false);
			if (!buffHolder.hasBuff()) {
				zoomIn = false;
				zoomOut = true;
				return;
			}
			offsetX += (int) (0.03F * (float) i / 2.0F);
			offsetY += (int) (0.03F * (float) j / 2.0F);
			float f = (float) offsetX / (float) i;
			if (f > 0.1F) {
				offsetX = (int) (0.1F * (float) i);
				offsetY = (int) (0.1F * (float) j);
			}
			int k = offsetX * 2 + i;
			int l = offsetY * 2 + j;
			GLES20.glViewport(-offsetX, -offsetY, k, l);
		}
		if (zoomOut) {
			offsetX -= (int) (0.03F * (float) i / 2.0F);
			offsetY -= (int) (0.03F * (float) j / 2.0F);
			int i1 = offsetX * 2 + i;
			int j1 = offsetY * 2 + j;
			// Once the width is back to the screen width, the offsets are cleared so the viewport
			// ends at exactly full size.
			if (i1 <= i) {
				offsetX = 0;
				offsetY = 0;
				zoomOut = false;
				i1 = i;
				j1 = j;
			}
			GLES20.glViewport(-offsetX, -offsetY, i1, j1);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		activate();
	}

	private boolean zoomIn;
	private boolean zoomOut;
	private int offsetX;
	private int offsetY;
	private boolean active;
	private SimpleVector playerPos;
	private Object3D boostObject;
	/**
	 * Remaining effect time in the same units as update's l; it is never left below 0.
	 */
	private long boostTime = 0L;
	private CollisionHandler handler;
	private RoadLoop roadLoop;
	private CountdownTimer countdown;
	private PrizeCalculator prizeCalc;
	private Entity entity;
	private BuffHolder buffHolder;
	private Model3DObject model;
}
