/*
 * Loads the gold race scene. It creates the player car and then builds road, barrier, light, sea
 * and bridge objects, merging copies of each source model into a group. Each group is then kept as
 * a pair of tiles, given the road length as their offset. Loading progress is reported at 30, 60,
 * 80 and 95 along the way.
 */
package com.billing;

import com.threed.jpct.Object3D;

public final class RaceScene extends RaceSceneBase {

	public RaceScene(RaceConfig sceneContext) {
		super(sceneContext);
	}

	/**
	 * Starts from a copy of the model and merges i - 1 more copies into it, each copy taken from
	 * F() and passed (0, 0, f) through a() and then p(). With i = 1 the result is the single copy.
	 */
	private static Object3D buildRepeated(Object3D object3d, float f,
			int i) {
		Object3D object3d1 = new Object3D(object3d, false);
		for (int j = 1; j < i; j++) {
			Object3D object3d2 = object3d.F();
			object3d2.a(0.0F, 0.0F, f);
			object3d2.p();
			object3d1 = Object3D.a(object3d1, object3d2);
		}

		object3d1.a(true);
		return object3d1;
	}

	/**
	 * Slot 0 holds the given object itself, and slot 1 holds an F() copy of it given (0, 0, f).
	 * Both are then passed true through a().
	 */
	private static void buildPair(Object3D object3d, Object3D[] aobject3d,
			float f) {
		aobject3d[0] = object3d;
		aobject3d[1] = aobject3d[0].F();
		aobject3d[1].a(0.0F, 0.0F, f);
		aobject3d[0].a(true);
		aobject3d[1].a(true);
	}

	@Override
	protected final void loadTextures(GameScene gamescene) {
		super.loadTextures(gamescene);
		PreloadTask.setProgress(30);
		GameContext gamelistener = gamescene.getEngine();
		// The player car must not exist yet, so this load runs once per scene.
		DebugUtil.assertTrue(playerCar == null);
		CarData cardata = CarDataRegistry.getCar(GameState.currentPage);
		playerCar = CarFactory.create(
				CarType.PLAYER_OF_GOLD_RACE, cardata, this, gamelistener);
		PreloadTask.setProgress(60);
		gamescene.getEngine();
		Object3D object3d = (Object3D) ResourceManager.object3DLoader
				.get("4_road");
		float f = ModelUtils.getModelHeight(object3d);
		float af[] = object3d.D().f();
		// The tile width comes from the difference between the first two values of D().f(),
		// multiplied by s().
		float f1 = af[1] - af[0];
		tileWidth = f1 * object3d.s();
		Log2.flush();
		roadGroup = buildRepeated(object3d, f, 36);
		// The road length is 36 model heights, one for each copy in the road group; a height of
		// 100 gives 3600.
		roadLength = f * 36F;
		(new StringBuilder("road group len: ")).append(roadLength);
		Log2.flush();
		Object3D object3d1 = (Object3D) ResourceManager.object3DLoader
				.get("4_bar_1");
		bar1Group = buildRepeated(object3d1, f, 36);
		Object3D object3d2 = (Object3D) ResourceManager.object3DLoader
				.get("4_bar_2");
		bar2Group = buildRepeated(object3d2, f, 36);
		Object3D object3d3 = (Object3D) ResourceManager.object3DLoader
				.get("4_sea");
		float f2 = ModelUtils.getModelHeight(object3d3);
		Log2.flush();
		// The sea uses its own model height and only two copies.
		seaGroup = buildRepeated(object3d3, f2, 2);
		seaGroup.a(0.0F, 10F, 0.0F);
		Object3D object3d4 = (Object3D) ResourceManager.object3DLoader
				.get("4_bridge");
		ModelUtils.getModelHeight(object3d4);
		Log2.flush();
		bridgeObj = object3d4;
		Object3D object3d5 = (Object3D) ResourceManager.object3DLoader
				.get("4_light");
		// The light group uses six copies and passes six road heights as the step.
		lightGroup = buildRepeated(object3d5, f * 6F, 6);
		lightGroup.b(0xff);
		PreloadTask.setProgress(80);
		initCamera(gamescene);
		PreloadTask.setProgress(95);
		roadTiles = new Object3D[2];
		bar1Tiles = new Object3D[2];
		bar2Tiles = new Object3D[2];
		lightTiles = new Object3D[2];
		seaTiles = new Object3D[2];
		bridgeTiles = new Object3D[2];
		buildPair(roadGroup, roadTiles, roadLength);
		buildPair(bar1Group, bar1Tiles, roadLength);
		bar1Tiles[0].b(0xff);
		bar1Tiles[1].b(0xff);
		buildPair(bar2Group, bar2Tiles, roadLength);
		buildPair(lightGroup, lightTiles, roadLength);
		buildPair(seaGroup, seaTiles, roadLength);
		seaTiles[0].e(2.0F);
		seaTiles[1].e(2.0F);
		buildPair(bridgeObj, bridgeTiles, roadLength);
		bar1Tiles[0].a(1);
		bar1Tiles[1].a(1);
	}

	@Override
	public final Object3D[] loadBarriers() {
		Object3D aobject3d[] = new Object3D[2];
		aobject3d[0] = bar1Tiles[0];
		aobject3d[1] = bar1Tiles[1];
		return aobject3d;
	}

	/**
	 * One road group's length, used as the offset for the second tile in every pair.
	 */
	float roadLength;
	float tileWidth;
	Object3D roadTiles[];
	Object3D bar1Tiles[];
	Object3D bar2Tiles[];
	Object3D lightTiles[];
	Object3D seaTiles[];
	Object3D bridgeTiles[];
	private Object3D roadGroup;
	private Object3D bar1Group;
	private Object3D bar2Group;
	private Object3D seaGroup;
	private Object3D bridgeObj;
	private Object3D lightGroup;
}
