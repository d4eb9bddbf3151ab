package com.billing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;

import com.car.utils.GameListener;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * The running engine: it holds the world, the touch state, the GL view with its renderer and the
 * overlay, and asks for a frame about every 16 ms while a scene runs. It is also the game's
 * controller, which pauses, resumes and stops it.
 */
public final class GameEngine implements GameContext {

    private ConfigUpdater updater;
    private Context context;
    private Handler handler;
    private TouchData touchData;
    private World world;
    private GameGLView glView;
    private Renderer renderer;
    private GameRenderer gameRenderer;
    private OverlayWindow overlay;
    private TouchListener touchListener;
    private GameListener listener;
    private volatile EngineState state = EngineState.CREATING;

    public final void setUpdater(final ConfigUpdater updater) {
        this.updater = updater;
    }

    public final void setContext(final Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
    }

    public final void setTouchData(final TouchData touchData) {
        this.touchData = touchData;
    }

    public final void setWorld(final World world) {
        this.world = world;
    }

    public final void setGLView(final GameGLView glView) {
        this.glView = glView;
        glView.setEngine(this);
    }

    public final void setRenderer(final Renderer renderer) {
        this.renderer = renderer;
    }

    public final void setGameRenderer(final GameRenderer gameRenderer) {
        this.gameRenderer = gameRenderer;
    }

    public final void setOverlay(final OverlayWindow overlay) {
        this.overlay = overlay;
    }

    final void setTouchListener(final TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Told once, when the first scene has been built.
     */
    public final void setListener(final GameListener listener) {
        this.listener = listener;
    }

    public final GameEngine getSceneUpdater() {
        return this;
    }

    public final GameGLView getGameView() {
        return glView;
    }

    @Override
    public final GameEngine getController() {
        return this;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final World getWorld() {
        return world;
    }

    @Override
    public final FrameBuffer getFrameBuffer() {
        return gameRenderer.getFrameBuffer();
    }

    @Override
    public final TouchData getTouchData() {
        return touchData;
    }

    @Override
    public final void initTextures() {
    }

    @Override
    public final void reset() {
        touchData.reset();
        gameRenderer.resetClock();
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    @Override
    public final GLSurfaceView getSurfaceView() {
        return glView;
    }

    @Override
    public final OverlayWindow getOverlay() {
        return overlay;
    }

    /**
     * Starts the thread that asks the view for frames; it asks only while a scene runs or is
     * paused, and ends when the engine stops.
     */
    public final void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (state != EngineState.STOPING && state != EngineState.DESTROYED) {
                    if (state == EngineState.RUNNING || state == EngineState.PAUSE) {
                        glView.requestRender();
                    }
                    try {
                        Thread.sleep(16L);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "GameLoop").start();
    }

    public final EngineState getState() {
        return state;
    }

    public final void pause() {
        if (state == EngineState.RUNNING) {
            state = EngineState.PAUSE;
        }
    }

    public final void resume() {
        if (state == EngineState.PAUSE) {
            state = EngineState.RUNNING;
        }
    }

    /**
     * Brings the view back after the activity resumes; a paused game stays paused.
     */
    public final void restore() {
        glView.onResume();
        glView.requestRender();
    }

    /**
     * Stops the engine and then tells the callback, both before this returns; a frame being drawn
     * is finished first.
     */
    public final void exit(final GameCallback callback) {
        synchronized (this) {
            state = EngineState.STOPING;
            callback.onStopped();
            state = EngineState.DESTROYED;
        }
    }

    final void createScene() {
        renderer.onCreate();
    }

    final void onSceneBuilt() {
        state = EngineState.RUNNING;
        listener.onReady();
    }

    final void onTouch(final MotionEvent event) {
        touchData.onTouchEvent(event);
        overlay.onTouch(touchData);
        touchListener.onTouchEvent(event);
    }
}
