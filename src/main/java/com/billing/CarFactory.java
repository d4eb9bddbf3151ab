/*
 * Builds car entities for a race from a CarType and CarData. Every type goes through setupModel,
 * which makes the model from the named loaded one and positions it. setupModel also adds
 * Model3DObject and MoveComponent and passes the model and a shadow object to the World. Each case
 * then adds its own components. NPCs get a lap tracker, a BuffHolder seeded with cardata.health
 * and waypoints; normal-race players get collision, a lap tracker, a BuffHolder at 100 and
 * effects. Gold-race players get collision, a PrizeComponent and a BuffHolder at 100.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * 汽车工厂
 */
public final class CarFactory {
	/**
	 * Each call builds a new LapTracker from the session's high and low points, start side and
	 * circleCount, so every car counts laps on its own.
	 */
	private static LapTracker createLapTracker(final RaceSession currentRace) {
		final LapTracker lapTracker = new LapTracker();
		
		lapTracker.init(currentRace.getHighPoint(), currentRace.getLowPoint(), currentRace.isStartInLeft(), currentRace.circleCount);

		return lapTracker;
	}

	/** 玩家汽车起始位置 */
	private static final SimpleVector playerStart = new SimpleVector(-2198.462f, 12.271f, -1565.639f); 
	
	/**
	 * 生成指定类型的汽车
	 * @param type 汽车类型
	 * @param cardata 配置数据
	 * @param race 关卡数据对象
	 * @return 汽车对象
	 */
	public static Entity create(final CarType type, final CarData cardata, final RaceSceneBase race, final GameContext host) {
		final Entity car;
		switch (type) {
		case NPC_OF_NORMAL_RACE: {
			// Both normal-race cases cast race to RaceSession, so any other RaceSceneBase throws
			// ClassCastException; the gold case does not cast.
			final RaceSession currentRace = (RaceSession) race;
			car = Entity.create("npc", host); 
	
			setupModel(car, cardata, host.getWorld());
			final Model3DObject model3d = (Model3DObject) car.getComponent(ComponentType.MODEL3D);

			final Object3D obj = model3d.getObject3D();
			obj.a(1);
			car.addComponent(createLapTracker(currentRace));
			final BuffHolder buffHolder = new BuffHolder();
			buffHolder.setBuffValue(cardata.health);
			car.addComponent(buffHolder);
			
			final WaypointComponent wc = new WaypointComponent();
			wc.setWaypoints(currentRace.getWaypoints());
			car.addComponent(wc);
			break;
		}
		case PLAYER_OF_NORMAL_RACE: {
			// Replaces the caller's cardata.position with the shared playerStart vector; NPCs keep
			// the position their data already holds.
			cardata.position = playerStart;
			final RaceSession currentRace = (RaceSession) race;
			car = Entity.create("player", host);

			setupModel(car, cardata, host.getWorld());
			// collision component
			addCollision(car);
			car.addComponent(createLapTracker(currentRace));
			final BuffHolder buffHolder = new BuffHolder();
			// Players always start at 100, whatever cardata.health says, unlike NPCs.
			buffHolder.setBuffValue(100.0f);
			car.addComponent(buffHolder);
			car.addComponent(new EffectComponent());
			
			break;
		}
		case PLAYER_OF_GOLD_RACE: {
			cardata.position = playerStart;
			car = Entity.create("player", host);
			// model
			setupModel(car, cardata, host.getWorld());
			addCollision(car);
			car.addComponent(new PrizeComponent());
			final BuffHolder buffHolder = new BuffHolder();
			buffHolder.setBuffValue(100.0f);
			car.addComponent(buffHolder);
			
			break;
		}
		// Reached only by a CarType with no case; all three current values have one.
		default:
			throw new RuntimeException("错误的车辆类型：" + type);
		}
		DebugUtil.assertNotNull(car);
		return car;
	}
	
	/**
	 * Reads the MODEL3D component that setupModel adds, so it must be called after setupModel.
	 */
	private static void addCollision(final Entity car) {
		final CollisionBody collisionBody = new CollisionBody();
		final Model3DObject model3d = (Model3DObject) car.getComponent(ComponentType.MODEL3D);
		collisionBody.fitToMesh(model3d.getObject3D(), ShapeType.ELLIPSOID);
		car.addComponent(collisionBody);
	}

	private static void setupModel(final Entity car, final CarData cardata, final World world) {
		final String modelName = cardata.model;
		final String textureName = cardata.texture;
		final SimpleVector pos = cardata.position;
		final Object3D srcModel = (Object3D) ResourceManager.object3DLoader.getByName(modelName);
		final Object3D carModel = srcModel.F();
		carModel.b(textureName);
		carModel.a(2);
		
		final Model3DObject model3d = new Model3DObject();
		model3d.setObject3D(carModel);

		final Object3D carModel2 = model3d.getObject3D();
		new StringBuilder().append("car src pos: ").append(carModel2.I());
		Log2.flush();
		// With a null position every placement step below is skipped.
		if (pos != null) {
			carModel2.d(new SimpleVector());
			final SimpleVector dest = pos.f(carModel2.I());
			
			// y is replaced, not adjusted: 8.724 plus half the model height plus 0.5, so height 2
			// gives 10.224, or 12.424 on map 1 or a bonus stage.
			dest.y = 8.724f + (model3d.height * 0.5f + 0.5f); 
			if (GameState.currentMapId == 1 || GameUtils.isBonusStage(GameState.currentMapId)) {
				dest.y += 2.2f;
			}
			dest.x += 26.0f;
			carModel2.d(dest);
			new StringBuilder().append("car dst pos: ").append(carModel2.I());
			Log2.flush();
		}

		car.addComponent(model3d);
		
		float acc = cardata.acc;
		float speed = cardata.speed;
		float rotateSpeed = cardata.rotation;

		// 如果是加强版，附加额外的参数
		if (cardata.enhanced) {
			// Bonuses add to the base stats, so speed 40 with enSpeed 5 gives MoveComponent a
			// speed of 45.
			acc += cardata.enAcc;
			speed += cardata.enSpeed;
			rotateSpeed += cardata.enRotation;
			Log2.flush();
		}

		final MoveComponent move = new MoveComponent();
		// move parameters
		move.setParams(acc, speed, rotateSpeed);
		car.addComponent(move);
		// put car into world
		world.b(model3d.getObject3D());
		
		// shadow
		Object3D atta = model3d.getObject3D();
		Object3D shadow = ((Object3D) ResourceManager.object3DLoader.getByName("car_shadow")).F(); 
		
		DebugUtil.assertNotNull(shadow);

		new StringBuilder().append("shadow center1: ").append(shadow.I());
		Log2.flush();
		
		shadow.a(atta.I());
		shadow.d(atta);
		shadow.c(false);
		
		// These offsets and the 1.3 below are the same for every car, whatever its model size.
		shadow.a(0.0f, 0.8f, 3.0f);
		
		shadow.e(1.3f);
		world.b(shadow);
		new StringBuilder().append("shadow center2: ").append(shadow.I());
		Log2.flush();

		new StringBuilder().append("car center: ").append(atta.I());
		Log2.flush();
	}
}
