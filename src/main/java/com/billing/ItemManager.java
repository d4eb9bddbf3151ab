/*
 * Handles race items. Event 3302 spawns a homing missile from a car, 3303 spawns a mine, and 3304
 * gives the car a speed buff. Spawned items sit in two index-aligned lists. Each update steers an
 * item that has a target toward it, and on contact it plays a sound, removes the item, triggers
 * the ExplosionEffect and stops the target car; items without a target fly free and expire.
 * shakeView widens the GL viewport while the player's buff lasts and eases it back afterwards, and
 * onStart clears all of this for a new race.
 */
package com.billing;

import android.opengl.GLES20;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

public final class ItemManager extends BaseHostedComponent {
	private RaceWorld world;
	/**
	 * Appended to item names to keep them unique within a race; onStart sets it back to 0.
	 */
	private int itemCounter;
	private BuffHolder buffs;
	/**
	 * mines holds item entities and targets holds the matching target model, or null, at the same
	 * index. spawnItem adds to both lists and removeMine removes from both.
	 */
	private ArrayList mines;
	private ArrayList targets;
	/**
	 * firing is set by event 3304 for the player car; recovering takes over once the player's buff
	 * ends and lasts until the viewport is back to screen size.
	 */
	private boolean recovering;
	private boolean firing;
	private ExplosionEffect explosions;
	private Model3DObject[] targetModels;
	private int viewOffsetY;
	private int viewOffsetX;

	public ItemManager(RaceWorld world, ExplosionEffect explosions) {
		super(world.getHost());
		itemCounter = 0;
		this.explosions = explosions;
		this.world = world;
		buffs = (BuffHolder) world.getGameState().playerCar.getComponent(ComponentType.BUFF);
		mines = new ArrayList(64);
		targets = new ArrayList(64);
		targetModels = new Model3DObject[world.getCarCount()];
		for (int i = 0; i < targetModels.length; i++) {
			targetModels[i] = (Model3DObject) world.getGameState().carList[i].getComponent(ComponentType.MODEL3D);
		}
	}

	/**
	 * Returns the first car in list order whose distance is at most 2000 and whose i() value
	 * against this car's up vector is at least π/2; it returns null when no car passes.
	 */
	private Entity findTarget(Entity carEntity) {
		Model3DObject carModel = (Model3DObject) carEntity.getComponent(ComponentType.MODEL3D);
		SimpleVector carPosition = carModel.getPosition();
		SimpleVector carUp = carModel.getUpVector();
		Entity target = null;
		for (int i = 0; i < world.getCarCount(); i++) {
			target = world.getCar(i);
			SimpleVector targetPos = targetModels[i].getPosition();
			SimpleVector toTarget = targetPos.f(carPosition);
			float distance = carPosition.g(targetPos);
			if (distance > 2000.0f || carUp.i(toTarget) < 1.5707963267948966d) {
				target = null;
			} else {
				Log2.flush();
				break;
			}
		}
		return target;
	}

	private String nextItemId(String prefix) {
		// The counter is used and then incremented, so the first two ids with a prefix end in 0
		// and 1.
		return new StringBuilder(String.valueOf(prefix)).append(itemCounter++).toString();
	}

	/**
	 * The caller passes the list index. The object leaves the world and both lists shrink
	 * together, which keeps them aligned.
	 */
	private void removeMine(int index, Model3DObject mine) {
		getHost().getWorld().a(mine.getObject3D());
		mines.remove(index);
		targets.remove(index);
	}

	private void spawnItem(String itemType, Entity carEntity, Entity targetCar) {
		Entity item = null;
		// Only these two names are handled; any other name leaves item null for the assertion
		// below.
		if (itemType.equals("道具：霹雳暴雷")) {
			item = Entity.create(nextItemId("道具：霹雳暴雷"), getHost());
			Model3DObject model = new Model3DObject();
			model.setObject3D(((Object3D) ResourceManager.object3DLoader.getObject("mine")).F());
			model.getObject3D().e(3.0f);
			model.getObject3D().d(true);
			item.addComponent(model);
			MoveComponent move = new MoveComponent();
			move.setParams(600.0f, 2000.0f, 10.0f);
			item.addComponent(move);
			item.addComponent(new TimeTracker());
		} else if (itemType.equals("道具：流星飞弹")) {
			item = Entity.create(nextItemId("道具：流星飞弹"), getHost());
			Model3DObject model = new Model3DObject();
			model.setObject3D(((Object3D) ResourceManager.object3DLoader.getObject("missile")).F());
			model.getObject3D().e(2.0f);
			item.addComponent(model);
			MoveComponent move = new MoveComponent();
			move.setParams(600.0f, 2400.0f, 10.0f);
			item.addComponent(move);
			item.addComponent(new TimeTracker());
		}
		DebugUtil.assertNotNull(item);
		Model3DObject itemModel = (Model3DObject) item.getComponent(ComponentType.MODEL3D);
		SimpleVector spawnOffset = itemModel.getPosition();
		Model3DObject carModel = (Model3DObject) carEntity.getComponent(ComponentType.MODEL3D);
		SimpleVector carPos = carModel.getPosition();
		// The start vector is derived from the car's position and the item model's own position.
		// The item then takes the car's current velocity value and is oriented from the car's up
		// and direction vectors.
		SimpleVector offset = carPos.f(spawnOffset);
		itemModel.getObject3D().d(offset);
		MoveComponent carMove = (MoveComponent) carEntity.getComponent(ComponentType.MOVE);
		MoveComponent itemMove = (MoveComponent) item.getComponent(ComponentType.MOVE);
		itemMove.velocity = carMove.velocity;
		itemModel.setOrientation(carModel.getUpVector(), carModel.getDirection());
		getHost().getWorld().b(itemModel.getObject3D());
		Model3DObject targetModel = null;
		if (targetCar != null) {
			targetModel = (Model3DObject) targetCar.getComponent(ComponentType.MODEL3D);
			if (targetCar != null) {
				new StringBuilder("mine fire, dest: ").append(targetModel.getPosition());
				Log2.flush();
			}
		} else {
			Log2.flush();
		}
		// A null target is still added so both lists stay the same length; update treats null as a
		// free-flying item.
		mines.add(item);
		targets.add(targetModel);
	}

	@Override
	public final void onEvent(int eventId, Object[] data) {
		Entity car;
		// When there is no data, or its first element is null, the event applies to the player
		// car.
		if (data == null || data[0] == null) {
			car = world.getPlayerCar();
			DebugUtil.assertNotNull(car);
		} else {
			car = (Entity) data[0];
		}
		DebugUtil.assertNotNull(car);
		switch (eventId) {
		case 3302:
			Entity target = null;
			float bestDistance = 2000.0f;
			for (int k = 0; k < world.getCarCount(); k++) {
				Entity other = world.getCar(k);
			}
			Model3DObject carModel = (Model3DObject) car.getComponent(ComponentType.MODEL3D);
			SimpleVector vector = carModel.getPosition();
			TargetSelector.playerPosition = vector;
			SimpleVector upVector = carModel.getUpVector();
			TargetSelector.upVector = upVector;
			TargetSelector.maxDistance = 2000.0f;
			// Tracks the nearest car under bestDistance, which starts at 2000, skipping cars
			// beyond 3000 or with an i() value above π/2; bestDistance only ever falls. For
			// example, cars at 1500 and then 800 pick the first car and then replace it with the
			// second.
			for (int i2 = 0; i2 < world.getCarCount(); i2++) {
				Entity npc = world.getCar(i2);
				SimpleVector toNpc = targetModels[i2].getPosition();
				SimpleVector direction = toNpc.f(vector);
				float npcDistance = vector.g(toNpc);
				if (!(npcDistance > 3000.0f)) {
					if (upVector.i(direction) > 1.5707963267948966d) {
						npcDistance = bestDistance;
					} else if (npcDistance < bestDistance) {
						target = npc;
						bestDistance = npcDistance;
					} else {
						npcDistance = bestDistance;
					}
				} else {
					npcDistance = bestDistance;
				}
				bestDistance = npcDistance;
			}
			// TargetSelector's static fields are written just before nearestTarget() is called;
			// its result, which may be null, becomes the missile's target.
			TargetSelector.fallback = target;
			TargetSelector.world = world;
			Entity nearestTarget = TargetSelector.nearestTarget();
			if (nearestTarget != null) {
				new StringBuilder("attack npc ").append(nearestTarget.getName());
				Log2.flush();
			} else {
				Log2.flush();
			}
			spawnItem("道具：流星飞弹", car, nearestTarget);
			break;
		case 3303:
			new StringBuilder("mine fire: mine_").append(itemCounter);
			Log2.flush();
			// The mine's target comes from findTarget, which applies the reverse of the missile
			// loop's i() test.
			spawnItem("道具：霹雳暴雷", car, findTarget(car));
			break;
		case 3304:
			((BuffHolder) car.getComponent(ComponentType.BUFF)).applyBuff(BufferType.SPEED);
			// Only the player's own buff drives the screen effect in shakeView.
			if (car == world.getPlayerCar()) {
				firing = true;
			}
			break;
		}
	}

	public final void update(long elapsed) {
		// Removing an entry shifts the later ones down by one index, so i steps back after it.
		for (int i = 0; i < mines.size(); i++) {
			Model3DObject targetModel = (Model3DObject) targets.get(i);
			Entity mine = (Entity) mines.get(i);
			Model3DObject mineModel = (Model3DObject) mine.getComponent(ComponentType.MODEL3D);
			MoveComponent mineMove = (MoveComponent) mine.getComponent(ComponentType.MOVE);
			// An item with a target heads for the target model's current position every frame.
			if (targetModel != null) {
				SimpleVector targetPos = targetModel.getPosition();
				mineMove.stepTowards(targetPos, elapsed);
				mineModel.getObject3D().d(0.16666667f);
				// Contact means closer than 20 units. The item is then removed, the explosion is
				// placed at the target, and the target car's velocity is set to 0.
				boolean close = mineModel.getPosition().g(targetPos) < 20.0f;
				if (close) {
					SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getMineHitSoundId());
					removeMine(i--, mineModel);
					explosions.explodeAt(mine, targetPos);
					((MoveComponent) targetModel.getComponent(ComponentType.MOVE)).velocity = 0.0f;
				}
			} else {
				// Missiles without a target move forward and mines move backward, and each is
				// removed once its accumulated elapsed time passes 2000.
				mineMove.update(elapsed);
				if (mine.getName().startsWith("道具：流星飞弹")) {
					mineMove.moveForward(elapsed);
				} else {
					mineMove.moveBackward(elapsed);
				}
				TimeTracker timer = (TimeTracker) mine.getComponent(ComponentType.TIME);
				timer.addTime(elapsed);
				if (timer.getTime() > 2000) {
					removeMine(i--, mineModel);
				}
			}
		}
	}

	public final void shakeView(FrameBuffer frame) {
		int screenW = frame.d();
		int screenH = frame.e();
		if (firing) {
			frame.a(com.threed.jpct.ak.a().d("go"), 0, 0, 0, 0, 128, 64, screenW, screenH, 255, false);
			// buffs belongs to the player car. When its buff ends, widening stops this frame and
			// recovering shrinks the offsets on later calls.
			if (!buffs.hasBuff()) {
				firing = false;
				recovering = true;
				return;
			}
			// Each call widens the offsets by 1.5% of the screen size; on 1280x720 that is (int)
			// 19.2 = 19 and (int) 10.8 = 10.
			viewOffsetY += (int) ((screenH * 0.03f) / 2.0f);
			viewOffsetX += (int) ((screenW * 0.03f) / 2.0f);
			// The offsets are capped once the X offset passes 10% of the width, which is 128 by 72
			// on 1280x720.
			if (((viewOffsetX * 1.0f) / screenW) > 0.1f) {
				viewOffsetX = (int) (screenW * 0.1f);
				viewOffsetY = (int) (screenH * 0.1f);
			}
			int fullW = screenW + viewOffsetX * 2;
			int fullH = screenH + viewOffsetY * 2;
			// A negative origin with a size larger than the screen by twice the offsets pushes the
			// rendered image past every edge, which enlarges it.
			GLES20.glViewport(-viewOffsetX, -viewOffsetY, fullW, fullH);
		}
		if (recovering) {
			viewOffsetX -= (int) ((screenW * 0.03f) / 2.0f);
			viewOffsetY -= (int) ((screenH * 0.03f) / 2.0f);
			int fullW = screenW + viewOffsetX * 2;
			int fullH = screenH + viewOffsetY * 2;
			// Offsets shrink by the same steps. From 128 on a 1280 width, seven steps reach -5,
			// fullW 1270 is not above 1280, and both offsets snap back to 0 with the full screen.
			if (fullW <= screenW) {
				recovering = false;
				viewOffsetX = 0;
				viewOffsetY = 0;
				fullW = screenW;
				fullH = screenH;
			}
			GLES20.glViewport(-viewOffsetX, -viewOffsetY, fullW, fullH);
		}
	}

	@Override
	public final void onStart() {
		// Every live item object is removed from the world before the lists are cleared.
		for (Object obj : mines) {
			Entity mineEnt = (Entity) obj;
			Model3DObject pime = (Model3DObject) mineEnt.getComponent(ComponentType.MODEL3D);
			getHost().getWorld().a(pime.getObject3D());
		}
		mines.clear();
		targets.clear();
		if (firing) {
			firing = false;
		}
		// Restores the full-frame viewport in case a race ended while the view was widened.
		GLES20.glViewport(0, 0, getHost().getFrameBuffer().d(), getHost().getFrameBuffer().e());
		itemCounter = 0;
	}
}
