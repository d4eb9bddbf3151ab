/*
 * Base activity that hosts a game engine. onCreate makes the window fullscreen and keeps the
 * screen on, then builds the engine through GameManager from the stage, asset loader, lifecycle
 * and updater that subclasses supply. A GameHandler routes engine messages to handleGameMessage.
 * After bindGame(), a SurfaceAttacher adds the game's GL surface to the layout when loading
 * finishes. finish() runs onGameExit, unregisters the game and drops the reference.
 */
package com.car.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.billing.DefaultEngineBuilder;
import com.billing.GameStage;
import com.billing.EngineState;
import com.billing.Log2;
import com.billing.ResourceLookup;
import com.billing.SceneLifecycle;
import com.billing.SceneProvider;
import com.billing.ConfigUpdater;
import com.game.App;

public abstract class GameActivity extends Activity implements GameListener {

	GameInstance game;
	private Handler handler;

	/**
	 * Layout and container IDs are resolved by name in the package of the App singleton, so
	 * App.onCreate must already have run; the view is appended to that container.
	 */
	protected void attachView(GLSurfaceView view) {
		this.setContentView(ResourceLookup.resolveResIdInPackage("d408",
				"t3", App.instance.getPackageName()));
		ViewGroup ll = (ViewGroup) findViewById(ResourceLookup
				.resolveResIdInPackage("d701", "t0", App.instance
						.getPackageName()));
		ll.addView(view);

	}

	protected abstract GameStage getStage();

	protected abstract void handleGameMessage(Message msg);

	protected abstract SceneProvider getAssetLoader();

	protected abstract ConfigUpdater getUpdater();

	protected abstract SceneLifecycle getLifecycle();

	protected abstract String getGameName();

	@Override
	public void onReady() {
	}

	protected void onGameExit() {
	}

	protected void pauseGame() {
		// The view is paused only while the engine reports RUNNING and resumed only while it
		// reports PAUSE, so other states leave it untouched.
		if (game.getState() == EngineState.RUNNING) {
			game.getEngine().getGameView().pause();
		}
	}

	protected void resumeGame() {
		if (game.getState() == EngineState.PAUSE) {
			game.getEngine().getGameView().resume();
		}
	}

	protected final GameInstance getGame() {
		return game;
	}

	@Override
	public final void finish() {
		// Because game is cleared below, a second finish() skips the teardown and only calls
		// super.finish().
		if (game != null) {
			onGameExit();
			GameManager.destroyGame(getGameName());
			game = null;
		}
		super.finish();
	}

	/**
	 * Must follow onCreate, since game is dereferenced here.
	 */
	protected final void bindGame() {
		game.setCallback(new SurfaceAttacher(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This window feature has to be requested before any content view is set; attachView sets
		// the content view later.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		handler = new GameHandler(this);

		// The abstract getters are called during onCreate, so subclasses must be able to answer
		// them before their own later setup.
		DefaultEngineBuilder builder = new DefaultEngineBuilder(this.getStage(),
				getAssetLoader(), getLifecycle());
		game = GameManager.createGame(
				this.getGameName(), this.getApplicationContext(), handler,
				getUpdater(), builder);
		game.setListener(this);
	}

	@Override
	protected void onDestroy() {
		Log2.flush();
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		if (game != null) {
			pauseGame();
		}

	}

	protected void onResume() {
		super.onResume();
		if (game != null) {
			this.resumeGame();
		}
	}

}
