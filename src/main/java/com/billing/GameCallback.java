package com.billing;

/**
 * Told once the engine has stopped for good.
 */
public interface GameCallback {

    /**
     * Called once, after the engine has stopped, with nothing passed back.
     */
    void onStopped();
}
