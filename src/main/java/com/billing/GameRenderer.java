package com.billing;

import android.opengl.GLSurfaceView;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL side of the engine: owns the frame buffer, builds the scene when the first surface comes
 * and, each frame, runs the queued events, updates the scene and draws it.
 */
public final class GameRenderer implements GLSurfaceView.Renderer, EntityHolder {

    private final SceneListener scenes;
    private GameContext owner;
    private FrameBuffer frameBuffer;
    private FpsCounter fpsCounter;
    private boolean sceneBuilt;
    private EngineState lastState = EngineState.CREATING;
    private long lastTime;

    /**
     * The view is the one this renderer draws for; its queued events are run through the engine.
     */
    public GameRenderer(final GLSurfaceView view, final SceneListener scenes) {
        this.scenes = scenes;
    }

    /**
     * Must run before the first frame, or fpsCounter is still null in onDrawFrame.
     */
    public final void init() {
        fpsCounter = new FpsCounter();
        fpsCounter.start();
    }

    @Override
    public final void setListener(final GameContext owner) {
        this.owner = owner;
    }

    public final FrameBuffer getFrameBuffer() {
        return frameBuffer;
    }

    /** The next frame starts the clock again. */
    final void resetClock() {
        lastTime = 0L;
    }

    @Override
    public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
    }

    /**
     * Every new surface gets a new frame buffer; the first one also builds the scene.
     */
    @Override
    public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        // The old buffer is disposed before the new one is made, so only one buffer is ever alive.
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        frameBuffer = new FrameBuffer(width, height);
        // Text drawing is tied to one frame buffer, so it is rebuilt along with each new buffer.
        TextDrawer.releaseInstance();
        TextDrawer.createSingleton(frameBuffer);
        if (!sceneBuilt) {
            // The flag is set before the build, so if the build throws, later surfaces do not try
            // again.
            sceneBuilt = true;
            final GameEngine engine = owner.getController();
            engine.createScene();
            // The scene listener's onDestroy runs after the scene is created and before the engine
            // hears that it is built.
            scenes.onDestroy();
            engine.onSceneBuilt();
        }
    }

    /**
     * A pause or resume of the engine reaches the scene at the next frame; while paused the scene
     * is drawn but not updated.
     */
    @Override
    public final void onDrawFrame(final GL10 gl) {
        final GameEngine engine = owner.getController();
        // Checked outside the lock to skip the queued events before a scene exists. Checked again
        // inside, because the state may have changed in between.
        if (!isRunning(engine.getState())) {
            return;
        }
        // Queued events run on every live frame, paused or not, before the lock is taken.
        engine.getGameView().runEvents();
        // The whole frame holds the engine's lock, so any code that synchronizes on the engine
        // waits for the frame to finish.
        synchronized (engine) {
            final EngineState state = engine.getState();
            if (!isRunning(state)) {
                return;
            }
            // The scene's onStart holds its animations and its race, its onPause lets them go on.
            if (state == EngineState.PAUSE && lastState == EngineState.RUNNING) {
                scenes.onStart();
            } else if (state == EngineState.RUNNING && lastState == EngineState.PAUSE) {
                scenes.onPause();
            }
            // Updated every frame, so each pause or resume edge fires its call only once.
            lastState = state;
            final long now = System.currentTimeMillis();
            // The first frame after a clock reset gets 0. For example, frames at 1000 and 1016 ms
            // give 0 and then 16.
            final long elapsed = (lastTime == 0L) ? 0L : now - lastTime;
            lastTime = now;
            // The clock also moves on while paused, so a resume never delivers the paused time as
            // one large step.
            if (state == EngineState.RUNNING) {
                scenes.update(elapsed);
            }
            final World world = owner.getWorld();
            frameBuffer.clear();
            scenes.onResume();
            world.a(frameBuffer);
            world.b(frameBuffer);
            scenes.render(world, frameBuffer);
            // The FPS is drawn after the scene, so it sits on top of it.
            fpsCounter.tick();
            fpsCounter.drawFps(frameBuffer);
            frameBuffer.display();
        }
    }

    /** A scene exists and the engine has not stopped. */
    private static boolean isRunning(final EngineState state) {
        return state == EngineState.RUNNING || state == EngineState.PAUSE;
    }
}
