/*
 * Sleeps five seconds on the running thread, then posts a FadeOutRunnable to the image's queue so
 * the clear and hide run on the UI thread; an interrupt cuts the wait short.
 */
package com.billing;

import android.widget.ImageView;

class DelayedFadeRunnable implements Runnable {
    private final ImageView view;
    final SplashAnimator owner;

    DelayedFadeRunnable(SplashAnimator splashAnimator, ImageView imageView) {
        this.owner = splashAnimator;
        this.view = imageView;
    }

    public void run() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
        this.view.post(new FadeOutRunnable(this, this.view));
    }
}
