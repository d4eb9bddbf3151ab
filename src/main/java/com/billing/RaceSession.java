/*
 * Scene for a normal race: it holds the lap count, NPC configs, waypoints, speed-trigger objects,
 * start position and the road's highest and lowest vertices. Its loadTextures runs the base
 * loading and then a fixed chain, moving preload progress from 45 to 99. The chain reads the start
 * object, scans the road mesh for z extremes and decides which side the start lies on, then
 * fetches the trigger objects. It then creates the player and the NPCs, sets up the camera and
 * finally gives the barrier mesh an octree. Other systems read highPoint, lowPoint, waypoints,
 * accTriggers and the car entities from this object after loading.
 */
package com.billing;

import com.threed.jpct.Object3D;
import com.threed.jpct.OcTree;
import com.threed.jpct.SimpleVector;

public final class RaceSession extends RaceSceneBase {
    private boolean startInLeft;
    public final int circleCount;
    SimpleVector highPoint;
    SimpleVector lowPoint;
    SimpleVector startPos;
    private CarData[] npcConfigs;
    SimpleVector[] waypoints;
    Object3D[] accTriggers;

    public RaceSession(final RaceConfig raceConfig, final CarData[] npcConfigs, final SimpleVector[] waypoints) {
        super(raceConfig);
        this.circleCount = raceConfig.circleCount;
        this.npcConfigs = npcConfigs;
        this.waypoints = waypoints;
    }

    private void createPlayer(final GameContext gameContext) {
        // The assertion makes a second player creation on the same session fail, so a session is
        // meant to be loaded once.
        DebugUtil.assertTrue(this.playerCar == null);
        final CarData car = CarDataRegistry.getCar(GameState.currentPage);
        this.playerCar = CarFactory.create(CarType.PLAYER_OF_NORMAL_RACE, car, this, gameContext);
    }

    private void createNpcs(final GameScene gameScene) {
        // carCount follows the number of NPC configs. Cars are named "npc" plus the zero-based
        // index, for example npc0 for the first.
        this.carList = new Entity[this.npcConfigs.length];
        this.carCount = this.carList.length;
        for (int i = 0; i < this.carCount; ++i) {
            Log2.flush();
            new StringBuilder("create npc, car: ").append(this.npcConfigs[i].model);
            Log2.flush();
            new StringBuilder("create npc, maxSpeed: ").append(this.npcConfigs[i].speed);
            Log2.flush();
            new StringBuilder("create npc, acc: ").append(this.npcConfigs[i].acc);
            Log2.flush();
            new StringBuilder("create npc, position: ").append(this.npcConfigs[i].position);
            Log2.flush();
            this.carList[i] = CarFactory.create(CarType.NPC_OF_NORMAL_RACE, this.npcConfigs[i], this, gameScene.getEngine());
            this.carList[i].setName("npc" + i);
            DebugUtil.assertNotNull(this.carList[i]);
        }
    }

    private Object3D loadRoad() {
        final Object3D object3D = (Object3D) ResourceManager.object3DLoader.getObject(this.raceConfig.modelName + "_road");
        DebugUtil.assertNotNull(object3D);
        return object3D;
    }

    @Override
    protected final void loadTextures(final GameScene gameScene) {
        super.loadTextures(gameScene);
        this.startPos = ((Object3D) ResourceManager.object3DLoader.getObject("start")).I();
        DebugUtil.startTimer("create checkpoint");
        // The road mesh's vertex controller writes highPoint and lowPoint into this session, and
        // they are logged right after.
        this.loadRoad().D().a(new ExtremesController(this), false);
        this.loadRoad().D().a();
        this.loadRoad().D().b();
        DebugUtil.assertNotNull(this.startPos);
        // startInLeft is true when the start object's x is greater than the road object's x.
        this.startInLeft = (this.startPos.x > this.loadRoad().I().x);
        new StringBuilder("isStartInLeft: ").append(this.startInLeft);
        Log2.flush();
        new StringBuilder("2 hp: ").append(this.highPoint);
        Log2.flush();
        new StringBuilder("2 lp: ").append(this.lowPoint);
        Log2.flush();
        DebugUtil.stopTimer("create checkpoint");
        PreloadTask.setProgress(45);
        DebugUtil.startTimer("create accPoints");
        final Object3D[] accTriggers = (Object3D[])ResourceManager.object3DGroupLoader.getObject(this.raceConfig.modelName + "_accTrigger_1");
        DebugUtil.assertNotNull(accTriggers);
        this.accTriggers = accTriggers;
        DebugUtil.stopTimer("create accPoints");
        PreloadTask.setProgress(50);
        DebugUtil.startTimer("create player");
        // Player and NPCs must exist before initCamera, which reads playerCar or carList[0].
        // Swapping these steps would hand the camera a null entity.
        this.createPlayer(gameScene.getEngine());
        DebugUtil.stopTimer("create player");
        PreloadTask.setProgress(55);
        DebugUtil.startTimer("create npc");
        this.createNpcs(gameScene);
        DebugUtil.stopTimer("create npc");
        PreloadTask.setProgress(60);
        DebugUtil.startTimer("init camrea");
        this.initCamera(gameScene);
        DebugUtil.stopTimer("init camrea");
        PreloadTask.setProgress(75);
        DebugUtil.startTimer("create octree");
        final Object3D object3D = this.loadBarriers()[0];
        object3D.a(1);
        // The octree is built and attached only when K() returns null on the barrier object, so a
        // barrier that already has one keeps it.
        if (object3D.K() == null) {
            final OcTree ocTree = new OcTree(object3D, 500, -1, 1);
            ocTree.b(false);
            ocTree.a(true);
            object3D.a(ocTree);
            new StringBuilder("bar tris: ").append(object3D.D().e());
            Log2.flush();
        }
        DebugUtil.stopTimer("create octree");
        PreloadTask.setProgress(99);
    }

    @Override
    public final Object3D[] loadBarriers() {
        final Object3D object3D = (Object3D)ResourceManager.object3DLoader.getObject(this.raceConfig.modelName + "_bar");
        DebugUtil.assertNotNull(object3D);
        return new Object3D[] { object3D };
    }

    @Override
    public final void release() {
        super.release();
    }

    public final SimpleVector getHighPoint() {
        return this.highPoint;
    }

    public final SimpleVector getLowPoint() {
        return this.lowPoint;
    }

    public final SimpleVector[] getWaypoints() {
        return this.waypoints;
    }

    public final boolean isStartInLeft() {
        return this.startInLeft;
    }
}
