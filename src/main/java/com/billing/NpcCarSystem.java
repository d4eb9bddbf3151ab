/*
 * Moves each enabled NPC car along its own looping waypoint list. The constructor caches every
 * car's model, move, waypoint and score components by car index. onStart resets them and clears
 * running, so start must be called afterwards before update moves anything. Each tick the car is
 * steered on the ground plane toward its current waypoint. It snaps onto the waypoint when this
 * tick's step would reach it, then turns toward the next waypoint on the following tick.
 */
package com.billing;

import com.threed.jpct.SimpleVector;

/**
 * NPC赛车系统
 * 封装实现NPC赛车的在比赛中的运行时功能
 */
public final class NpcCarSystem extends BaseHostedComponent {

	private boolean running;
	/** 游戏运行总时间 */
	private long elapsed;
	private final int count;
	/** 3D模型表示组件 */
	private Model3DObject[] carModels;
	/** 移动控制组件 */
	private MoveComponent[] moves;
	/** 路点定位控制组件 */
	private WaypointComponent[] waypointTrackers;
	/** 得分控制组件 */
	private LapTracker[] scores;
	/** 是否刚到达当前路点 */
	private boolean[] wrapped;
	private Model3DObject playerModel;
	
	public NpcCarSystem(final RaceWorld gameWorld) {
		super(gameWorld.getHost());
		this.count = gameWorld.getCarCount();
		final Entity[] carList = gameWorld.getGameState().carList;
		this.carModels = new Model3DObject[this.count];
		this.moves = new MoveComponent[this.count];
		this.waypointTrackers = new WaypointComponent[this.count];
		this.scores = new LapTracker[this.count];
		this.wrapped = new boolean[this.count];
		for (int i = 0; i < this.count; i++) {
			this.carModels[i] = (Model3DObject) carList[i].getComponent(ComponentType.MODEL3D);
			this.moves[i] = (MoveComponent) carList[i].getComponent(ComponentType.MOVE);
			this.waypointTrackers[i] = (WaypointComponent) carList[i]
					.getComponent(ComponentType.WAYPOINT);
			this.scores[i] = (LapTracker) gameWorld.getGameState().carList[i]
					.getComponent(ComponentType.SCORE);
			this.wrapped[i] = false;
		}
		this.playerModel = (Model3DObject) gameWorld.getGameState().playerCar
				.getComponent(ComponentType.MODEL3D);
	}

	public final void start() {
		this.running = true;
	}

	public final void update(final long n) {
		if (this.running) {
			this.elapsed += n;
			for (int i = 0; i < this.count; ++i) {
				final MoveComponent moveComponent = this.moves[i];
				final Model3DObject model3DObject = this.carModels[i];
				final WaypointComponent waypointComponent = this.waypointTrackers[i];
				if (!moveComponent.isEnabled()) {
					continue;
				}
				final SimpleVector waypoint = waypointComponent.getCurrentWaypoint();
				// The vector from the car to the waypoint has its y set to 0, so height
				// differences never affect steering or the arrival test.
				final SimpleVector toWaypoint = waypoint.f(model3DObject.getPosition());
				toWaypoint.y = 0.0f;
				// Set on the previous tick's arrival. The car is turned toward its new waypoint
				// once, before moving, rather than being turned every tick.
				if (this.wrapped[i]) {
					model3DObject.setOrientation(toWaypoint, model3DObject.getUpVector());
					this.wrapped[i] = false;
				}
				moveComponent.update(n);
				// The step is velocity × n × 0.001, compared against toWaypoint.c(). For example,
				// velocity 200 and n 16 give 3.2, so the car snaps once that value is 3.2 or less.
				if (0.001f * (moveComponent.velocity * n) >= toWaypoint.c()) {
					toWaypoint.y = 0.0f;
					moveComponent.moveTo(toWaypoint);
					this.wrapped[i] = true;
					++waypointComponent.index;
					// Wraps the index back to the start. With 5 waypoints, index 4 becomes 0, so
					// NPCs keep circling the track.
					waypointComponent.index %= waypointComponent.getWaypointCount();
				} else {
					toWaypoint.y = 0.0f;
					moveComponent.advance(toWaypoint, n);
				}
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.running = false;
		for (int i = 0; i < this.count; i++) {
			this.waypointTrackers[i].reset();
			this.carModels[i].reset();
			this.moves[i].reset();
			this.wrapped[i] = false;
		}
	}
}
