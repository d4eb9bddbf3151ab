/*
 * Sleeps four seconds on the running thread, then posts a HideImageRunnable to the image's queue
 * so the hide runs on the UI thread; an interrupt only shortens the wait.
 */
package com.billing;

import android.widget.ImageView;

class HideAfterDelayRunnable implements Runnable {
    private final ImageView view;
    final SplashAnimator owner;

    HideAfterDelayRunnable(SplashAnimator splashAnimator, ImageView imageView) {
        this.owner = splashAnimator;
        this.view = imageView;
    }

    public void run() {
        try {
            Thread.sleep(4000);
        } catch (InterruptedException e) {
        }
        this.view.post(new HideImageRunnable(this, this.view));
    }
}
