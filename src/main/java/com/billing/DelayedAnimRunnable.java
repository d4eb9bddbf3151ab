/*
 * Sleeps two seconds on whatever thread runs it, then posts an AnimClearRunnable to the image's
 * queue so the clear and hide run on the UI thread; an interrupt only shortens the wait.
 */
package com.billing;

import android.widget.ImageView;

class DelayedAnimRunnable implements Runnable {
    private final ImageView view;
    final SplashAnimator owner;

    DelayedAnimRunnable(SplashAnimator splashAnimator, ImageView imageView) {
        this.owner = splashAnimator;
        this.view = imageView;
    }

    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        this.view.post(new AnimClearRunnable(this, this.view));
    }
}
