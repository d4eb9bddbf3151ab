package com.billing;

/**
 * Told once a timed move, such as a deceleration, has ended.
 */
public interface FinishCallback {

    /**
     * Called once the move has ended, with nothing passed back.
     */
    void onFinish();
}
