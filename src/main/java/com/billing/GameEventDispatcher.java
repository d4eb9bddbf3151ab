package com.billing;

/**
 * Hands the events sent to a game on to its scene side.
 */
public final class GameEventDispatcher implements EventHandler {

    private final Renderer renderer;

    public GameEventDispatcher(final Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Nothing needs doing at start, because events go straight to the renderer.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onEvent(final int eventId) {
        renderer.onEvent(eventId);
    }

    @Override
    public final void onEventWithData(final int eventId, final Object data) {
        // The data is passed on exactly as given, null included.
        renderer.onEventWithData(eventId, data);
    }
}
