package com.billing;

/**
 * Applies the engine settings; called once before a game is created.
 */
public interface ConfigUpdater {

    /**
     * Runs before any game exists, so it cannot rely on one.
     */
    void update();
}
