/*
 * Component that links barrier collisions to the player car's CollisionBody. The constructor
 * passes itself to a() on each object from loadBarriers, and on the "sea" sky it also gives the
 * physics a VisibilityToggle. detach clears that listener and passes itself to b() on each
 * barrier. The callback a(e) copies two vectors from the event into the body and sets
 * collidedSide.
 */
package com.billing;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * 处理汽车碰撞事件
 *
 */
public final class CarCollisionHandler extends BaseHostedComponent implements CollisionListener {
	private CarPhysics physics;
	private RaceSceneBase scene;
	private CollisionBody collisionData;

public  CarCollisionHandler(RaceController raceController, CarPhysics physics) {
		super(raceController.getHost());

		this.physics = physics;
		this.scene = raceController.getRaceScene();
		// Always reads the scene's playerCar, so every barrier hit is written into that one car's
		// body.
		this.collisionData = (CollisionBody) raceController.getRaceScene().playerCar.getComponent(ComponentType.COLLISION);

		// register collision listener for the barriers
		final Object3D[] barriers = scene.loadBarriers();
		for (int i = 0; i < barriers.length; i++) {
			barriers[i].a(this);
		}
		
		if (scene.raceConfig.skyName.equals("sea")) {
			this.physics.setListener(new VisibilityToggle(this, barriers));
		}
	}

	@Override
	public final void a(final com.threed.jpct.e eventSource) {
		// Only the first entry of each array the event returns is used.
		final int id = eventSource.c()[0];
		final SimpleVector vertex = eventSource.b()[0].E().b(id);
		final SimpleVector normal = eventSource.d();

		collisionData.normal.set(vertex);
		collisionData.displacement.set(normal);
		collisionData.collidedSide = true;
	}

	@Override
	public final boolean a() {
		return true;
	}

	@Override
	public final void detach() {
		super.detach();

		// The listener is cleared whether or not the constructor set one.
		physics.setListener(null);

		// unregister collision listener for the barriers
		final Object3D[] barriers = scene.loadBarriers();
		for (int i = 0; i < barriers.length; i++) {
			barriers[i].b(this);
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}
}
