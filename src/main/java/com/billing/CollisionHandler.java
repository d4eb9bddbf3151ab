/*
 * Receives car collision events and, while the component is active, treats each hit object as a
 * coin. It calls a(false) on the target, sets CollisionBody.stopped, and passes the Integer stored
 * on the target to PrizeCalculator.
 */
package com.billing;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;

/**
 * 碰撞检测
 * 及其处理
 */
public final class CollisionHandler 
	extends BaseHostedComponent
	implements CollisionListener {
	
	private PrizeCalculator prizeCalculator;
	
	private CollisionBody collision;
	
	public CollisionHandler(RaceController rc, PrizeCalculator pc) {
		super(pc.getHost());
		prizeCalculator = pc;
		collision = (CollisionBody) rc.getRaceScene().playerCar.getComponent(ComponentType.COLLISION);
	}

	@Override
	public final boolean a() {
		return false;
	}
	
	/**
	 * 小车与金币碰撞处理
	 */
	public final void onCollide(Object3D target) {
		/**
		 * 隐藏被碰到的金币
		 */
		target.a(false);
		collision.stopped = true;
		// target.b() must hold an Integer, as Coin sets it; any other object makes this cast fail.
		int value = ((Integer)target.b()).intValue();
		prizeCalculator.awardGold(value);
		prizeCalculator.countCoin();
	}

	@Override
	public final void a(final com.threed.jpct.e event) {
		if (isActive()) {
			onCollide(event.a());
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}
}
