/*
 * Main game scene that owns the current RaceController and forwards messages, frame updates,
 * rendering and touch to it while one is loaded. initWorld creates the Sky singleton and then
 * loads the race for GameState.currentMapId. resetScene unloads the race before the base reset,
 * and onReset destroys the Sky.
 */
package com.billing;

import android.opengl.ETC1Util;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * 游戏主要场景
 *
 */
public final class GameScreen extends GameScene {
	public  GameScreen( int sceneId, GameContext host) {
		super(sceneId, host);
	}

	private RaceController stage;

	

	/**
	 * 重新选择一个关卡
	 */
	private void resetPick() {
		// 加载地图
		final int pick = GameState.currentMapId;

		// Bonus map ids are offset by 50, so id 52 starts gold race 3 (52 - 50 + 1); other ids go
		// to startRace unchanged.
		if (GameUtils.isBonusStage(pick)) {
			final int stage = pick - 50;
			RaceLoader.startGoldRace(this, stage + 1);
		} else {
			RaceLoader.startRace(this, pick);
		}

		// Read back from RaceLoader after either start call, for both race kinds.
		this.stage = RaceLoader.getCurrentRace();
	}

	@Override
	public final void resetScene() {
		if (this.stage != null) {
			// Unloaded and cleared before super.resetScene, so the forwarding methods do nothing
			// during the rest of the reset.
			RaceLoader.unloadRace();
			this.stage = null;
		}

		super.resetScene();
	}

	@Override
	public final void handleMessage(final int type, final Object[] msg, final World world, final FrameBuffer frameBuffer) {
		super.handleMessage(type, msg, world, frameBuffer);
		if (this.stage != null) {
			this.stage.handleMessage(type, msg);
		}
	}

	@Override
	protected final void updateFrame(long timeMillis) {
		if (this.stage != null) {
			stage.update(timeMillis);
		}
	}

	@Override
	protected final void setupLights(final World world) {
		world.a(240, 230, 240);
	}

	@Override
	public final void render(final World world, final FrameBuffer buffer) {
		if (this.stage != null) {
			stage.render(world, buffer);
		}
	}

	@Override
	protected final boolean onTouch(final MotionEvent event) {
		if (stage != null) {
			return stage.onTouch(event);
		}
		return false;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Unlike the forwarding methods this has no null check, so initWorld must have loaded a
		// race before onStart runs.
		this.stage.pause();
	}

	@Override
	public final void onPause() {
		// The race resumes before the base scene does, the reverse of the order in onStart.
		this.stage.resume();
		super.onPause();
	}

	@Override
	protected final void initWorld() {
		new StringBuilder().append("etc1 supported: ").append(ETC1Util.isETC1Supported());
		Log2.flush();

		// create sky model
		Sky.create();
		DebugUtil.assertNotNull(Sky.getInstance().getModel());

		resetPick();
	}

	@Override
	public final void onResume() {
		Sky.getInstance().render(getWorld(), getFrameBuffer());
	}

	@Override
	protected final void onReset() {
		super.onReset();
		
		Sky.getInstance().destroy();
	}
}
