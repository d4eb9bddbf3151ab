/*
 * Runs on its own thread for CarEffects: cancels any vibration, vibrates for 100 ms, then clears
 * vibrating so another vibration can start.
 */
package com.billing;

/**
 * 手机震动任务
 */
final class VibrateTask implements Runnable {

    final CarEffects owner;

    VibrateTask(CarEffects fx) {
        owner = fx;
    }

    @Override
    public final void run() {
        owner.vibrator.cancel();
        owner.vibrator.vibrate(100);
        owner.vibrating = false;
    }
}
