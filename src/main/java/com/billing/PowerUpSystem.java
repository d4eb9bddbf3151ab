/*
 * Applies speed-trigger pickups for the player and for the NPC cars. For the player, the
 * constructor registers this object as collision listener on every trigger object and caches the
 * trigger positions. The collision callback then flags the player's collision body and, for a
 * newly hit trigger, uses the boost item, plays a sound and posts a text. NPCs are not
 * event-driven: checkTriggers polls each NPC's distance to each trigger and rolls against its buff
 * value. onStart clears the per-car last-hit memory, and detach removes the listener from every
 * trigger.
 */
package com.billing;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.Arrays;
import java.util.Random;

/**
 * 赛车道具系统
 * 负责拾取道具的效果执行
 */
public final class PowerUpSystem extends BaseHostedComponent implements CollisionListener {

	/** 加速区域的位置 */
	private SimpleVector[] accPoints;
	/** 上一个触发的加速区域索引 */
	private int lastHitIndex = -1;

	private CollisionBody collisionManager;

	/** 比赛信息 */
	private RaceSession raceInfo;
	private Model3DObject[] models;
	private BuffHolder[] buffs;

	/** 每辆NPC上一个触发的加速区域索引 */
	private int[] index;

	public PowerUpSystem(final RaceWorld gameWorld) {
		super(gameWorld.getHost());
		this.raceInfo = gameWorld.getGameState();
		this.collisionManager = (CollisionBody) gameWorld.getGameState().playerCar.getComponent(ComponentType.COLLISION);
		new StringBuilder("npc num: ").append(gameWorld.getCarCount());
		Log2.flush();
		this.models = new Model3DObject[gameWorld.getCarCount()];
		this.buffs = new BuffHolder[gameWorld.getCarCount()];
		for (int i = 0; i < this.models.length; i++) {
			this.models[i] = (Model3DObject) gameWorld.getGameState().carList[i]
					.getComponent(ComponentType.MODEL3D);
			this.buffs[i] = (BuffHolder) gameWorld.getGameState().carList[i]
					.getComponent(ComponentType.BUFF);
		}
		this.index = new int[this.raceInfo.carCount];
		this.accPoints = new SimpleVector[this.raceInfo.accTriggers.length];
		for (int i = 0; i < this.raceInfo.accTriggers.length; i++) {
			this.raceInfo.accTriggers[i].a(1);
			this.raceInfo.accTriggers[i].a(this);
			this.accPoints[i] = this.raceInfo.accTriggers[i].I();
		}
	}

	/**
	 * 碰撞检测回调
	 */
	@Override
	public final void a(final com.threed.jpct.e event) {
		// Only the first object in the event is compared with the triggers. Its hit and blocked
		// flags are set on the player's collision body for any collision, trigger or not.
		final Object3D object3D = event.b()[0];
		this.collisionManager.hitFlag = true;
		this.collisionManager.blocked = true;
		for (int i = 0; i < this.raceInfo.accTriggers.length; ++i) {
			if (this.raceInfo.accTriggers[i] == object3D) {
				// Repeated events for the same trigger do nothing until a different trigger is
				// hit, so a trigger the car is still touching does not boost again.
				if (this.lastHitIndex != i) {
					this.lastHitIndex = i;
					ItemUtils.useItem("道具：雷霆极速", raceInfo.playerCar);
					SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getSpeedTriggerSoundId());
					// The boost item is always applied. The random index 0–2 only chooses which of
					// three item names is shown as text.
					final int index = new Random().nextInt(3);
					TaskPoster.postText((index == 2) ? "道具：霹雳暴雷" : ((index == 1) ? "道具：流星飞弹" : "道具：雷霆极速"));
				}
				return;
			}
		}
	}

	@Override
	public final boolean a() {
		return false;
	}

	@Override
	public final void detach() {
		super.detach();
		for (int i = 0; i < this.raceInfo.accTriggers.length; ++i) {
			this.raceInfo.accTriggers[i].b(this);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.lastHitIndex = -1;
		this.index = new int[this.raceInfo.carCount];
		// No trigger has been hit yet, so trigger 0 counts as a new hit too.
		Arrays.fill(this.index, -1);
	}

	public final void checkTriggers() {
		final Random random = new Random();
		for (int i = 0; i < this.raceInfo.carCount; i++) {
			for (int j = 0; j < this.accPoints.length; j++) {
				// A distance below 20 counts as inside a trigger. index[i] keeps an NPC from
				// firing the same trigger again until it reaches a different one.
				if (this.models[i].getPosition().g(this.accPoints[j]) < 20.0f) {
					new StringBuilder("npc ").append(i).append(" trigger 1: ").append(j);
					Log2.flush();
					if (this.index[i] != j) {
						new StringBuilder("npc ").append(i).append(" trigger 2: ").append(j);
						Log2.flush();
						this.index[i] = j;
						final Entity entity = this.raceInfo.carList[i];
						final int nextInt = random.nextInt(100);
						final float buffValue = this.buffs[i].getBuffValue();
						Log2.flush();
						// buffValue acts as a percentage chance. With a value of 30, rolls 0–29
						// succeed, which is 30 of 100.
						if (nextInt < buffValue) {
							Log2.flush();
							ItemUtils.useItem("道具：雷霆极速", entity);
							try {
								if (TargetSelector.random == null) {
									TargetSelector.random = new Random();
								}
								final int nextInt2 = TargetSelector.random.nextInt(100);
								// A successful roll always adds the boost, then exactly one other
								// item, chosen by the parity of a second roll.
								if (nextInt2 % 2 == 0) {
									ItemUtils.useItem("道具：流星飞弹", entity);
								} else if (nextInt2 % 2 == 1) {
									ItemUtils.useItem("道具：霹雳暴雷", entity);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
