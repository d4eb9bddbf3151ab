/*
 * Receives a start notice, then events keyed by integer id, optionally with data.
 */
package com.billing;

/**
 * 事件处理接口。
 */
public interface EventHandler {

    void onStart();
    
    void onEvent(int eventId);

    void onEventWithData(int eventId, Object data);
}
