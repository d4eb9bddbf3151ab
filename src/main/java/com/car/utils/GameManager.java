/*
 * Keeps a name-keyed registry of game instances and assembles them. createGame empties the
 * registry and sets shared globals and platform singletons. buildGame then applies the updater's
 * settings, wires a new engine to the builder's renderer, GL view and overlay, and starts the
 * scene updater. It wraps engine and builder in a GameHandle. destroyGame removes the name and
 * clears the globals.
 */
package com.car.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.billing.CacheHolder;
import com.billing.DebugUtil;
import com.billing.EngineBuilder;
import com.billing.EventHandler;
import com.billing.GameEngine;
import com.billing.GameGLView;
import com.billing.Globals;
import com.billing.OverlayWindow;
import com.billing.PlatformAdapter;
import com.billing.ResourceManager;
import com.billing.TouchData;
import com.billing.GameHandle;
import com.billing.ConfigUpdater;
import com.threed.jpct.World;
import com.threed.jpct.ak;

import java.util.HashMap;
import java.util.Map;

public final class GameManager {
	private static Map games = new HashMap(24);

	private static GameInstance buildGame(Context context, ConfigUpdater updater, EngineBuilder builder) {
		GameEngine engine = new GameEngine();
		// Settings are applied before the engine, renderer and overlay are set up, so those parts
		// see the updated configuration.
		updater.update();//先进行设置，再创建游戏。
		engine.setUpdater(updater);
		engine.setContext(context);
		engine.setTouchData(new TouchData());
		engine.setWorld(new World());
		builder.setListener(engine);
		builder.getRenderer().init();
		builder.getGLView().setRenderer(builder.getRenderer());
		builder.getGLView().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);// 当有更新时才会重绘，效率高
		engine.setGLView((GameGLView) builder.getGLView());
		engine.setRenderer(builder.createRenderer());
		engine.setGameRenderer(builder.getRenderer());
		engine.setOverlay(new OverlayWindow(builder.getGLView(),
				context, updater));
		engine.getSceneUpdater().start();// 开启调度器

		return new GameHandle(engine, builder);
	}

	public static GameInstance createGame(String name, Context context, Handler handler,
			ConfigUpdater updater, EngineBuilder builder) {
		// Clearing first leaves at most one registered game; creating a new one drops any earlier
		// entry.
		games.clear();
		ak.a().c();
		if (games.containsKey(name)) {
			throw new RuntimeException("错误：已经有同名的Game3D了: " + name);
		}
		Globals.handler = handler;

		// The cache objects are created only when cacheHolder is null, so existing ones are kept
		// across calls.
		if (Globals.cacheHolder == null) {
			Globals.cacheHolder = new CacheHolder();
			Globals.cache = new HashMap(24);
		}
		ResourceManager.init(context);
		PlatformAdapter.createSingleton(context);
		GameInstance game = buildGame(context, updater, builder);
		games.put(name, game);
		return game;
	}

	public static void destroyGame(String name) {
		games.remove(name);
		Globals.clearGlobals();
	}

	public static EventHandler getGameController(String name) {
		// The name must be registered; the assertion is checked before the lookup and cast.
		DebugUtil.assertTrue(games.containsKey(name));
		return ((GameInstance) games.get(name)).getController();
	}

}
