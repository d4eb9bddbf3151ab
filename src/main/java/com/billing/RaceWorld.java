/*
 * Race-mode controller that builds the race systems in dependency order and registers them in the
 * shared systems list for pause and resume. It runs their per-frame updates only while the race
 * state maps to the started case. It also routes messages the base class leaves unhandled to the
 * item manager, draws the HUD before each frame and applies the item manager's viewport widening
 * after the base render.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public final class RaceWorld extends RaceController {
	private ItemManager itemSystem;
	private PowerUpSystem powerUpSystem;
	private ArrowIndicator arrowSystem;
	private NpcCarSystem npcCarSystem;
	private RankingSystem rankingSystem;
	private RankTracker rankTracker;
	private TrackRenderer trackRenderer;
	private BuffGroup buffGroup;
	private ExplosionEffect explosionEffects;
	private RaceFinishController finishController;
	/**
	 * Lazily built table from RaceState ordinal to a switch case number, shared by all instances.
	 */
	private static int[] stateOrdinals;

	public RaceWorld(RaceSession gameState) {
		super(gameState);
	}

	@Override
	public final void prepareFrame(FrameBuffer frame) {
		trackRenderer.drawHud(frame);
	}

	@Override
	public final void render(World world, FrameBuffer frame) {
		super.render(world, frame);
		// Called after the base render on every frame, so shakeView moves its offsets once per
		// rendered frame.
		itemSystem.shakeView(frame);
	}

	@Override
	public final boolean handleMessage(int eventId, Object[] data) {
		// Item events reach ItemManager only when the base class returns false; true is returned
		// either way.
		if (!super.handleMessage(eventId, data)) {
			itemSystem.onEvent(eventId, data);
		}
		return true;
	}

	@Override
	public final void update(long elapsed) {
		// START maps to 2, the only case handled. STOP (1), PAUSE (3), FINISH (4) and any unlisted
		// state (0) skip every per-frame system update.
		switch (buildStateOrdinals()[getRaceState().ordinal()]) {
		case 2:
			physics.update(elapsed);
			fx.update(elapsed);
			arrowSystem.animate(elapsed);
			npcCarSystem.update(elapsed);
			powerUpSystem.checkTriggers();
			itemSystem.update(elapsed);
			buffGroup.update(elapsed);
			explosionEffects.update(elapsed);
			rankingSystem.update(elapsed);
			rankTracker.update(elapsed);
			// Runs last, after rankingSystem has recorded this frame's laps, which the finish
			// check reads.
			finishController.update();
			break;
		}
	}

	@Override
	public final RaceSceneBase getRaceScene() {
		return (RaceSession) super.getRaceScene();
	}

	@Override
	protected final void createComponents() {
		super.createComponents();
		// Order matters: RankTracker, TrackRenderer and RaceFinishController need rankingSystem, and
		// ItemManager needs explosionEffects.
		powerUpSystem = new PowerUpSystem(this);
		rankingSystem = new RankingSystem(this);
		rankTracker = new RankTracker(this, rankingSystem);
		trackRenderer = new TrackRenderer(this, rankingSystem);
		finishController = new RaceFinishController(this, tiltController, rankingSystem);
		explosionEffects = new ExplosionEffect(this);
		itemSystem = new ItemManager(this, explosionEffects);
		npcCarSystem = new NpcCarSystem(this);
		buffGroup = new BuffGroup(this);
		arrowSystem = new ArrowIndicator(this);
		systems.add(npcCarSystem);
		systems.add(powerUpSystem);
		systems.add(rankingSystem);
		systems.add(rankTracker);
		systems.add(finishController);
		systems.add(trackRenderer);
		systems.add(itemSystem);
		systems.add(buffGroup);
		systems.add(explosionEffects);
		systems.add(arrowSystem);
	}

	@Override
	public final void stopRace() {
		super.stopRace();
		// Re-enables the camera that RaceFinishController.finishRace disables; release does the
		// same.
		Globals.cameraController.enable();
	}

	@Override
	public final void resume() {
		super.resume();
		systems.resumeAll();
	}

	@Override
	public final void pause() {
		super.pause();
		systems.pauseAll();
	}

	@Override
	public final void startRace() {
		super.startRace();
		npcCarSystem.start();
	}

	@Override
	public final void release() {
		super.release();
		Globals.cameraController.enable();
	}

	public final RaceSession getGameState() {
		return (RaceSession) super.getRaceScene();
	}

	private static int[] buildStateOrdinals() {
		int[] ordinals = RaceWorld.stateOrdinals;
		if (ordinals == null) {
			ordinals = new int[RaceState.values().length];

			// Each mapping has its own try, so a missing enum constant leaves only its slot at 0
			// instead of failing the whole table.
			try {
				ordinals[RaceState.FINISH.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}

			try {
				ordinals[RaceState.PAUSE.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}

			try {
				ordinals[RaceState.START.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}

			try {
				ordinals[RaceState.STOP.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}

			RaceWorld.stateOrdinals = ordinals;
		}

		return ordinals;
	}

}
