package com.billing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The game's GL view (OpenGL ES 2.0). Queued events run at the start of the next frame, on the GL
 * thread; touches go to the engine.
 */
public final class GameGLView extends GLSurfaceView {

    private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();
    private GameEngine engine;

    public GameGLView(final Context context) {
        super(context);
        // Must be set before a renderer is attached, or the context will not be ES 2.0.
        setEGLContextClientVersion(2);
    }

    final void setEngine(final GameEngine engine) {
        this.engine = engine;
    }

    public final void pause() {
        onPause();
    }

    public final void resume() {
        onResume();
    }

    @Override
    public final void queueEvent(final Runnable event) {
        // Replaces GLSurfaceView's own queue, so events wait here until runEvents is called.
        events.add(event);
    }

    /**
     * Runs the events queued before this call; an event queued by one of them waits for the next
     * frame.
     */
    final void runEvents() {
        // The count is read first, so events added during the loop are left for the next call.
        // Poll never returns null, because only this method removes events.
        for (int i = events.size(); i > 0; i--) {
            events.poll().run();
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Throws NullPointerException until setEngine is called. Returning true claims the whole
        // gesture.
        engine.onTouch(event);
        return true;
    }
}
