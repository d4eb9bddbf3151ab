/*
 * Owns the race components and the race state. enter loads textures, builds TiltController,
 * CarPhysics, CarCollisionHandler and CarEffects, and stops the race. Code 3300 in handleMessage
 * then moves STOP to START and enables touch input, and touches reach TiltController only during
 * START. release detaches all systems and drops the scene, so the controller must not be used
 * after it; subclasses supply update.
 */
package com.billing;

import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * 比赛综合控制器，包含对小车逻辑的处理
 * 同时也处理来自RaceSceneBase的消息和交互
 */
public abstract class RaceController implements EntityHolder {
	
	/** 游戏对象引用 */
	private RaceSceneBase raceHost;
	private GameContext host;
	
	/** 游戏状态 */
	private RaceState raceState = RaceState.STOP;
	
	protected TiltController tiltController;
	protected CarPhysics physics;
	protected CarCollisionHandler effects;
	protected CarEffects fx;
	
	private boolean inputEnabled;
	
	protected final SystemList systems;
	
	/** 交替发送隐藏与3401消息的标记 */
	private boolean started = false;
	
	public RaceController(RaceSceneBase raceScene) {
		raceHost = raceScene;
		systems = new SystemList();
	}
	
	/**
	 * 排名描述字符串
	 * @param rank
	 */
	public static String formatRank(int rank) {
		String rankText = null;
		if (GameUtils.isBonusStage(rank)) {
			// Example: a bonus rank of 52 yields the gold label followed by 3.
			rankText = "黄金赛：" + (rank - 49);
		} else {
			rankText = "普通赛: " + rank;
		}
		return rankText;
	}
	
	/**
	 * Sends a message to the race screen.
	 */
	public static void sendEvent(int what) {
		Globals.handler.sendEmptyMessage(what);
	}
	
	public static String formatTime(long time) {
		// Milliseconds to whole seconds; an hour or more is shown as 59 : 59.
		long timeCount = (long) (0.001 * time);
		timeCount = timeCount >= 3600 ? 3599 : timeCount;
		// Example: 125000 ms gives 125 s, shown as 2 : 5; seconds are not zero-padded.
		long minutes = timeCount / 60;
		long seconds = timeCount % 60;
		return new StringBuilder().append(minutes).append(" : ").append(seconds).toString();
	}
	
	/**
	 * 获取游戏进程状态
	 */
	public final RaceState getRaceState() {
		return raceState;
	}
	
	/**
	 * 设置游戏进度状态
	 */
	public final void setRaceState(RaceState state) {
		raceState = state;
	}
	
	@Override
	public final void setListener(GameContext host) {
		this.host = host;
	}
	
	/**
	 * 进入比赛场景
	 */
	public void enter(GameScene gameScene) {
		new StringBuilder("entry race ").append(raceHost.raceConfig.id);
		Log2.flush();
		host = gameScene.getEngine();
		raceHost.loadTextures(gameScene);
		createComponents();
		stopRace();
	}
	
	public void prepareFrame(FrameBuffer buffer) {
	}
	
	public void render(World world, FrameBuffer buffer) {
		if (FeatureFlags.getMusicEnabled()) {
			prepareFrame(buffer);
		}
	}
	
	/**
	 * 处理游戏事件
	 */
	public boolean handleMessage(int code, Object[] args) {
		switch (code) {
		
		case 3300:
			Log2.flush();
			// A 3300 message arriving outside STOP leaves the state unchanged but still enables
			// input.
			if (raceState == RaceState.STOP) {
				Log2.flush();
				startRace();
			} else {
				new StringBuilder("handle msg: race not start, from state: ").append(raceState);
				Log2.flush();
			}
			/**
			 * 此后才处理触屏输入
			 */
			inputEnabled = true;
			return true;
		case 3402:
			stopRace();
			return true;
		case 3504:
			// args[0] must be an Integer; it becomes the TiltController mode, where 0 means sensor
			// and 1 means touch.
			int arg = ((Integer)args[0]).intValue();
			tiltController.setMode(arg);
			return true;
		}
		return false;
	}
	
	public final boolean onTouch(MotionEvent event) {
		// Returns true while input is disabled, so touches before code 3300 are swallowed; during
		// START it returns whatever TiltController reports.
		boolean touchConsumed = true;
		
		if (inputEnabled == false) {
			return touchConsumed;
		}
		
		if (host.getOverlay().isShowing() && FeatureFlags.getVibrationEnabled()) {
			if (started == false) {
				ItemUtils.sendHide();
				started = true;
			} else {				
				Globals.handler.sendEmptyMessage(3401);
				started = false;
			}
		}
		
		if (raceState == RaceState.START) {
			/**
			 * 仅在比赛进行中处理转向
			 */
			touchConsumed = tiltController.onTouch(event);
		} else {
			touchConsumed = false;
		}
		return touchConsumed;
	}
	
	public final GameContext getHost() {
		return host;
	}
	
	public final Entity getCar(int index) {
		// Returns null only when the scene has no cars; otherwise index goes straight into
		// carList.
		if (raceHost.carCount <= 0) {
			return null;
		}
		return raceHost.carList[index];
	}
	
	public abstract void update(long elapsedTime);
	
	public final int getCarCount() {
		return raceHost.carCount;
	}
	
	public final Entity getPlayerCar() {
		DebugUtil.assertNotNull(raceHost.playerCar);
		return raceHost.playerCar;
	}
	
	public RaceSceneBase getRaceScene() {
		return raceHost;
	}
	
	protected void createComponents() {
		// Order matters: CarPhysics needs the TiltController, CarCollisionHandler takes the
		// CarPhysics, and CarEffects reads the player car's collision and model components.
		tiltController = new TiltController(host.getContext(), getPlayerCar());
		physics = new CarPhysics(getPlayerCar(), tiltController);
		effects = new CarCollisionHandler(this, physics);
		fx = new CarEffects(this, host);
		systems.add(tiltController);
		systems.add(physics);
		systems.add(effects);
		systems.add(fx);
	}
	
	public void release() {
		// Systems are detached before the scene is released and the references dropped;
		// getRaceScene returns null afterwards.
		systems.detachAll();
		systems.clear();
		raceHost.release();
		raceHost = null;
		host = null;
		raceState = RaceState.STOP;
	}
	
	/**
	 * 暂停比赛
	 */
	public void pause() {
		// Only START can pause and only PAUSE can resume; any other state is left alone.
		if (raceState == RaceState.START) {			
			raceState = RaceState.PAUSE;
		}
	}
	
	/**
	 * 恢复比赛
	 */
	public void resume() {
		if (raceState == RaceState.PAUSE) {
			raceState = RaceState.START;
		}
	}
	
	/**
	 * 准备就绪
	 * 比赛开始
	 */
	public void startRace() {
		// Registers the sensor, starts the 3-second steering limit in CarPhysics, and then marks
		// the race as running.
		tiltController.onResume();
		physics.resetTimer();
		raceState = RaceState.START;
	}
	
	
	/**
	 * 重置所有系统并停止比赛
	 */
	public void stopRace() {
		systems.resetAll();
		raceState = RaceState.STOP;
	}
}
