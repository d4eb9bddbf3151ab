/*
 * Keeps the engine context plus a GL view, renderer and event handler, each built lazily on first
 * request; subclasses supply the stage, scene parts and lifecycle. setListener must run before
 * getGLView, which builds the view from the context's Android context.
 */
package com.billing;

import android.opengl.GLSurfaceView;

/**
 * 引擎维护着引擎内部所有的对象。
 * 
 */
public abstract class EngineBuilder implements EntityHolder {

    private GLSurfaceView glView = null;
    private GameContext listener = null;
    private GameRenderer renderer = null;
    private EventHandler eventHandler;
    
    public final GameRenderer getRenderer() {
        if (renderer == null) {
            renderer = new GameRenderer(getGLView(), createSceneListener());
        }
        return renderer;
    }

    @Override
    public final void setListener(GameContext listener) {
        this.listener = listener;
        // 贯穿整个生老病死
        createTouchListener().setListener(this.listener);
        createSceneListener().setListener(this.listener);
        createRenderer().setListener(this.listener);
        // Last, because getRenderer may build the renderer and, through it, the GL view, which
        // reads the context stored above.
        getRenderer().setListener(this.listener);
    }

    public abstract GameStage createStage();

    public abstract Renderer createRenderer();

    public abstract SceneListener createSceneListener();

    public abstract TouchListener createTouchListener();

    public abstract SceneLifecycle createLifecycle();

    public final GLSurfaceView getGLView() {
        if (glView == null) {
            glView = new GameGLView(listener.getContext());
        }
        return glView;
    }

    public final EventHandler getEventHandler() {
        if (eventHandler == null) {
            // Events go to the scene side that createRenderer returns, not to the GameRenderer.
            eventHandler = new GameEventDispatcher(createRenderer());
        }
        return eventHandler;
    }
}
