/*
 * Runs the gold race. createComponents builds the race systems and registers them, and update
 * ticks them in a fixed order only while the race state is START, ending with the finish check.
 * Messages the parent controller does not handle go to RaceEffects, and render adds its viewport
 * zoom. The statics paused and speedMultiplier are shared with RoadLoop and RaceEffects and reset
 * on release.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public final class RaceGame extends RaceController {

	public RaceGame(RaceScene racescene) {
		super(racescene);
	}

	@Override
	public final void enter(GameScene gamescene) {
		super.enter(gamescene);
		// Keeps the static value i.n so that release can restore it after this race sets it to
		// 2500.
		savedClipDistance = com.threed.jpct.i.n;
		com.threed.jpct.i.n = 2500F;
	}

	@Override
	public final void render(World world, FrameBuffer framebuffer) {
		super.render(world, framebuffer);
		raceEffects.draw(framebuffer);
	}

	@Override
	public final boolean handleMessage(int i, Object args[]) {
		if (!super.handleMessage(i, args)) {
			raceEffects.onEvent(i, args);
		}
		// Every message counts as handled, because RaceEffects throws on any id it does not know.
		return true;
	}

	@Override
	public final void update(long l) {
		switch (getRaceState()) {
		case START:
			gateFlip.updateGateFlip();
			physics.update(l);
			fx.update(l);
			raceEffects.update(l);
			buffGroup.update(l);
			roadLoop.updateSegments();
			prizeCalc.update(l);
			// The countdown ticks before the HUD update and the finish check, so both see this
			// frame's time.
			countdown.tick(l);
			hudUpdater.update();
			raceFinish.checkFinish();
			break;

		default:
			break;
		}
	}

	@Override
	public final RaceSceneBase getRaceScene() {
		return (RaceScene) super.getRaceScene();
	}

	@Override
	protected final void createComponents() {
		super.createComponents();
		gateFlip = new GateFlipSystem(this);
		countdown = new CountdownTimer(getHost());
		// Construction order matters, since later systems take earlier ones in their constructors;
		// RaceEffects, for example, needs the countdown, the prize calculator, the road loop and
		// the collision handler.
		prizeCalc = new PrizeCalculator(this, countdown);
		collisionHandler = new CollisionHandler(this, prizeCalc);
		roadLoop = new RoadLoop(this, collisionHandler);
		hudUpdater = new HudUpdater(this, countdown);
		raceEffects = new RaceEffects(this, countdown, prizeCalc, roadLoop,
				collisionHandler);
		raceFinish = new RaceFinish(this, countdown, raceEffects);
		buffGroup = new BuffGroup(this);
		systems.add(gateFlip);
		systems.add(roadLoop);
		systems.add(countdown);
		systems.add(hudUpdater);
		systems.add(raceFinish);
		systems.add(raceEffects);
		systems.add(collisionHandler);
		systems.add(prizeCalc);
		systems.add(buffGroup);
	}

	@Override
	public final void release() {
		super.release();
		paused = false;
		speedMultiplier = 1;
		com.threed.jpct.i.n = savedClipDistance;
	}

	@Override
	public final void startRace() {
		super.startRace();
		countdown.start();
	}

	/**
	 * Resets the road, timer, HUD and finish check for a new run. The countdown stays stopped
	 * until startRace calls start.
	 */
	@Override
	public final void stopRace() {
		super.stopRace();
		roadLoop.onStart();
		countdown.onStart();
		hudUpdater.onStart();
		raceFinish.onStart();
	}

	public final RaceScene getScene() {
		return (RaceScene) super.getRaceScene();
	}

	public static boolean paused = false;
	public static int speedMultiplier = 1;
	private RoadLoop roadLoop;
	private CountdownTimer countdown;
	private HudUpdater hudUpdater;
	private RaceFinish raceFinish;
	private RaceEffects raceEffects;
	private GateFlipSystem gateFlip;
	private CollisionHandler collisionHandler;
	private PrizeCalculator prizeCalc;
	private BuffGroup buffGroup;
	private float savedClipDistance;

}
