package com.billing;

/**
 * Scene-side handler for engine lifecycle and events.
 */
public interface Renderer extends EntityHolder {

    /**
     * initialize.
     */
    void onCreate();
    
    /**
     * handling event.
     */
    void onEvent(int eventId);

    /**
     * handling event and data.
     */
    void onEventWithData(int eventId, Object data);
    
    void resetScene();
}
