package com.car.utils;

import android.opengl.GLSurfaceView;

import com.billing.EventHandler;
import com.billing.GameEngine;
import com.billing.EngineState;
import com.billing.LoadCallback;
import com.billing.SceneLifecycle;

/**
 * Handle to one built game, as returned by GameManager.createGame and kept by name until
 * destroyGame.
 */
public interface GameInstance {
	public GameEngine getEngine();

	public EventHandler getController();

	public GLSurfaceView getSurfaceView();

	public EngineState getState();

	public void setCallback(LoadCallback cb);

	/**
	 * GameActivity registers itself here right after the game is built.
	 */
	public void setListener(GameListener l);

	/**
	 * Reloads the built game in place, for the stage now selected.
	 */
	public SceneLifecycle getLoader();
}
