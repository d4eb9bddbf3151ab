package com.billing;

/**
 * Builds a game from its three parts: the stage that preloads, the scene provider that is the
 * game's renderer, scene and touch listener in one, and the lifecycle that reloads it.
 */
public final class DefaultEngineBuilder extends EngineBuilder {

    private final GameStage stage;
    private final SceneProvider scenes;
    private final SceneLifecycle lifecycle;

    public DefaultEngineBuilder(final GameStage stage, final SceneProvider scenes, final SceneLifecycle lifecycle) {
        this.stage = stage;
        this.scenes = scenes;
        this.lifecycle = lifecycle;
        // The fields are assigned before this call, so the lifecycle already sees a complete
        // builder.
        lifecycle.setBuilder(this);
    }

    @Override
    public final GameStage createStage() {
        return stage;
    }

    @Override
    public final Renderer createRenderer() {
        // One scene provider serves as renderer, scene listener and touch listener, so setListener
        // hands it the same context three times.
        return scenes;
    }

    @Override
    public final SceneListener createSceneListener() {
        return scenes;
    }

    @Override
    public final TouchListener createTouchListener() {
        return scenes;
    }

    @Override
    public final SceneLifecycle createLifecycle() {
        return lifecycle;
    }
}
