package com.billing;

import android.opengl.GLSurfaceView;

import com.car.utils.GameInstance;
import com.car.utils.GameListener;

/**
 * Handle to one built game: its engine, its event handler, its view and its loading.
 */
public final class GameHandle implements GameInstance {

    private final GameEngine engine;
    private final EngineBuilder builder;

    public GameHandle(final GameEngine engine, final EngineBuilder builder) {
        this.engine = engine;
        this.builder = builder;
        // Wired in the constructor, so the engine gets touches as soon as the handle exists.
        engine.setTouchListener(builder.createTouchListener());
    }

    @Override
    public final GameEngine getEngine() {
        return engine;
    }

    @Override
    public final EventHandler getController() {
        // The builder creates the handler on the first call and reuses it afterwards.
        return builder.getEventHandler();
    }

    @Override
    public final GLSurfaceView getSurfaceView() {
        return builder.getGLView();
    }

    @Override
    public final EngineState getState() {
        // The state comes from the engine's controller, not from this handle.
        return engine.getController().getState();
    }

    /**
     * Starts the preload; the callback is told on the UI thread when it is done.
     */
    @Override
    public final void setCallback(final LoadCallback cb) {
        // Each call runs the stage's AsyncTask. With DefaultEngineBuilder the same stage comes
        // back every time, so a second call throws IllegalStateException.
        builder.createStage().load(cb);
    }

    @Override
    public final void setListener(final GameListener l) {
        engine.setListener(l);
    }

    @Override
    public final SceneLifecycle getLoader() {
        return builder.createLifecycle();
    }
}
