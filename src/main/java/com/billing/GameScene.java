/*
 * Abstract scene that queues posted events and drains them in update before the subclass's
 * updateFrame, the animation slots and the global camera controller advance. Touches go through
 * dispatchTouch, which can ray-pick an object on touch-down and drop that pick on drag,
 * multi-touch or release, then forward the event to the camera controller. The controller sits in
 * the static Globals.cameraController, so every scene shares it.
 */
package com.billing;

import android.graphics.Point;
import android.view.MotionEvent;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

/**
 * Scene base class. Note that onDestroy creates animations and objectManager and builds the
 * world, so calls that use those managers need onDestroy to have run first.
 */
public abstract class GameScene implements TouchListener, SceneListener {
	private int sceneId = -1;
	/**
	 * Set by the first onDestroy to 10 ms after that call; zero means it has not been set yet.
	 */
	private long deadline;

	private ResourceRegistry objectManager;
	private SlotGroup animations;
	private GameContext gameEngine;
	private MessageQueue messageQueue;
	/**
	 * Object hit by the last down-touch ray and the pixel where that touch began; both are null
	 * when no pick is active.
	 */
	private Object3D pickedObject;
	private Point touchStart;
	private World world;
	private FrameBuffer frameBuffer;

	/**
	 * Takes world and frame buffer from the engine once; a later setListener call does not update
	 * those cached fields.
	 */
	protected GameScene(final int sceneNum, final GameContext engine) {
		messageQueue = new BlockingMessageQueue();
		DebugUtil.assertNotNull(sceneNum);
		DebugUtil.assertNotNull(engine);
		gameEngine = engine;
		sceneId = sceneNum;
		world = engine.getWorld();
		frameBuffer = engine.getFrameBuffer();

	}

	/**
	 * It only clears pick state and always returns false, so it never consumes the event.
	 */
	private boolean handleTouch(final MotionEvent event) {
		if (pickedObject != null) {
			// 2 is ACTION_MOVE: a drag beyond 10 pixels cancels the pick
			if (event.getAction() == 2 && (Math.abs(event.getX() - touchStart.x) > 10 || Math.abs(event.getY() - touchStart.y) > 10)) {
				// Example: a start of (100,200) and a move to (111,200) gives a gap of 11 > 10,
				// which drops the pick; (110,210) keeps it because neither gap exceeds 10.
				resetPick();
			} else if (event.getPointerCount() > 1) { // multi-touch cancels the pick
				resetPick();
			} else if (event.getAction() == 1) { // 1 is ACTION_UP
				Log2.flush();
				resetPick();
			}
		}
		return false;
	}

	private void resetPick() {
		pickedObject = null;
		touchStart = null;
	}

	/**
	 * Drops and resets the global camera controller, restores the world camera, clears all
	 * animation slots and releases the registry's textures and models before the onReset hook
	 * runs.
	 */
	public void resetScene() {
		if (Globals.cameraController != null) {
			Globals.cameraController.reset();
			Globals.cameraController = null;
		}

		final Camera camera = world.b();
		camera.a(0.0f, 0.0f, 1.0f);
		final SimpleVector translation = new SimpleVector(0.0f, 0.0f, 0.0f);
		camera.b(translation);
		camera.b(3.1415927f);
		camera.d();
		world.d();
		world.c();
		animations.clearAll();
		objectManager.releaseTextures();
		objectManager.removeTransientModels();
		objectManager.releaseStaticModels();

		onReset();
	}

	/**
	 * Events are only queued here; they are handled on the next update call.
	 */
	public final void postEvent(final int eventId) {
		messageQueue.addMessage(eventId, null);
	}

	public final void postEvent(final int eventId, final Object eventData) {
		messageQueue.addMessage(eventId, eventData);
	}

	public void handleMessage(final int type, final Object[] args, final World world, final FrameBuffer frameBuffer) {
	}

	protected abstract void updateFrame(final long millis);

	/**
	 * Attaches the controller's camera to the engine's current world and stores it globally; an
	 * earlier controller is replaced without being reset.
	 */
	public final void setOverlay(final CameraController overlay) {
		DebugUtil.assertNotNull(overlay);
		Log2.flush();
		gameEngine.getWorld().a(overlay.getCamera());
		Globals.cameraController = overlay;
	}

	@Override
	public final void setListener(final GameContext gameListener) {
		this.gameEngine = gameListener;
	}

	/**
	 * Changes only the cached buffer used by picking and onDestroy; getFrameBuffer still reads the
	 * engine's buffer.
	 */
	public final void setFrameBuffer(final FrameBuffer frameBuffer) {
		this.frameBuffer = frameBuffer;
	}

	/**
	 * SceneEventHandler calls this for models whose autoRemove flag is true.
	 */
	public final void addObject(final Object3D model) {
		objectManager.addStaticModel(model);
	}

	/**
	 * Default lighting, run by onDestroy after initWorld; subclasses may override it.
	 */
	protected void setupLights(final World world) {
		world.a(155, 155, 155);
		final Light mainLight = new Light(world);
		mainLight.a(420.0f);
		mainLight.a(new SimpleVector(-70.0f, 80.0f, 100.0f));
		mainLight.a(245.0f, 227.0f, 192.0f);
		mainLight.a();
		final Light fillLight = new Light(world);
		fillLight.a(350.0f);
		fillLight.a(new SimpleVector(70.0f, 80.0f, 30.0f));
		fillLight.a(23.0f, 13.0f, 22.0f);
		fillLight.a();
	}

	@Override
	public void render(final World world, final FrameBuffer frameBuffer) {
	}

	/**
	 * Passes the name to the registry's registerTexture; SceneEventHandler calls this for textures
	 * marked autoRemove.
	 */
	public final void removeByName(final String textureName) {
		objectManager.registerTexture(textureName);
	}

	protected abstract boolean onTouch(final MotionEvent event);

	@Override
	public void onStart() {
		animations.pauseAll();
	}

	@Override
	public final void update(final long interval) {
		// Each message is peeked and removed before it is handled, and the loop re-checks
		// hasMessage after each one.
		if (messageQueue.hasMessage()) {
			while (messageQueue.hasMessage()) {
				final int type = messageQueue.peekMessageType();
				final Object[] args = messageQueue.peekArgs();
				messageQueue.removeMessage();
				// For type 923766 the first argument must be a Runnable, which runs inline;
				// anything else ends the drain with a ClassCastException.
				if (type == 923766) {
					((Runnable) args[0]).run();
				} else {
					// Other types go to the handleMessage hook with the engine's current world and
					// buffer, not the cached fields.
					handleMessage(type, args, gameEngine.getWorld(), gameEngine.getFrameBuffer());
				}
			}
		}

		updateFrame(interval);
		animations.updateAll();
		if (Globals.cameraController != null) {
			Globals.cameraController.update();
		}
	}

	/**
	 * SceneEventHandler calls this for models whose autoReset flag is true.
	 */
	public final void removeObject(final Object3D model) {
		objectManager.addTransientModel(model);
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		return onTouch(event);
	}

	@Override
	public void onPause() {
		animations.resumeAll();
	}

	/**
	 * Always returns false, so the touch is never reported as consumed.
	 */
	public final boolean dispatchTouch(final MotionEvent event) {
		// Picking works only when RenderConfig.shadowsEnabled is set; the overlay controller still gets
		// the event either way.
		if (RenderConfig.shadowsEnabled) {
			final World world = this.world;
			final FrameBuffer frameBuffer = this.frameBuffer;
			DebugUtil.assertNotNull(world);
			DebugUtil.assertNotNull(frameBuffer);

			// 0 is ACTION_DOWN: the touched pixel, the camera and a 10000 limit go to the world,
			// and a non-null element at index 1 of the returned array becomes the pick.
			if (event.getAction() == 0) {
				final float touchedX = event.getX();
				final float touchedY = event.getY();
				final Camera camera = world.b();
				final SimpleVector touchedRay = Interact2D.a(camera, frameBuffer, (int) touchedX, (int) touchedY).b();
				final Camera cameraPos = world.b();
				final Object[] pickedObject = world.a(cameraPos.a(), touchedRay, 10000.0F);
				if (pickedObject[1] != null) {
					this.pickedObject = (Object3D) pickedObject[1];
					touchStart = new Point((int) touchedX, (int) touchedY);
				}
			}
			handleTouch(event);
		}
		if (Globals.cameraController != null) {
			Globals.cameraController.onTouch(event, gameEngine.getTouchData());
		}
		return false;
	}

	protected abstract void initWorld();

	@Override
	public void onResume() {
	}

	protected void onReset() {
	}

	@Override
	public final void onStop() {

	}

	@Override
	public final void onDestroy() {
		animations = new SlotGroup();
		objectManager = new ResourceRegistry(gameEngine);

		System.currentTimeMillis();
		long beginTime  = System.currentTimeMillis();
		// Step order: engine textures, TextureManager handed the cached buffer, garbage
		// collection, subclass initWorld, then setupLights on the cached world.
		gameEngine.initTextures();

		final TextureManager manager = TextureManager.a();
		manager.a(this.frameBuffer);
		System.gc();
		new StringBuilder().append("after preWarm, texture in vm is: ").append(TextureManager.a().b() / 1024L)
				.append("K bytes");
		new StringBuilder().append("init textures time: ").append(System.currentTimeMillis() - beginTime);
		beginTime = System.currentTimeMillis();
		initWorld();

		new StringBuilder().append("init world time: ").append(System.currentTimeMillis() - beginTime);
		beginTime = System.currentTimeMillis();
		new StringBuilder().append("init animations time: ").append(System.currentTimeMillis() - beginTime);
		beginTime = System.currentTimeMillis();
		setupLights(this.world);
		new StringBuilder().append("init lights time: ").append(System.currentTimeMillis() - beginTime);
		beginTime = System.currentTimeMillis();
		new StringBuilder().append("init caera time: ").append(System.currentTimeMillis() - beginTime);
		beginTime = System.currentTimeMillis();
		new StringBuilder().append("setup animations time: ").append(System.currentTimeMillis() - beginTime);
		beginTime = System.currentTimeMillis();
		new StringBuilder().append("init others time: ").append(System.currentTimeMillis() - beginTime);

		// Later onDestroy calls keep the first deadline.
		if (deadline == 0L) {
			deadline = 10L + System.currentTimeMillis();
		}
	}

	public final GameContext getEngine() {
		return gameEngine;
	}

	public final int getSceneId() {
		return sceneId;
	}

	/**
	 * Can differ from the cached frameBuffer field after setFrameBuffer or setListener.
	 */
	protected final FrameBuffer getFrameBuffer() {
		return gameEngine.getFrameBuffer();
	}

	protected final World getWorld() {
		return gameEngine.getWorld();
	}
}
