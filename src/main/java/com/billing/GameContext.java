package com.billing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * What the scenes, races and their systems use of the running engine.
 */
public interface GameContext {

    Context getContext();

    /**
     * The world that GameRenderer draws every frame.
     */
    World getWorld();

    FrameBuffer getFrameBuffer();

    /** The touch state of the game view. */
    TouchData getTouchData();

    /** Called before the textures are uploaded when a scene is built. */
    void initTextures();

    /** Restarts the frame clock and the touch state; loaded resources stay. */
    void reset();

    /** A handler of the main thread. */
    Handler getHandler();

    /**
     * Despite the name, this returns the engine itself.
     */
    GameEngine getController();

    GLSurfaceView getSurfaceView();

    OverlayWindow getOverlay();
}
