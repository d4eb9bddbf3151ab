package com.billing;

/**
 * Told on the UI thread when a game's loading has finished.
 */
public interface LoadCallback {

    /**
     * Called once per load, whether or not the loading succeeded.
     */
    void onLoaded();
}
