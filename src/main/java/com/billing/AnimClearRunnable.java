/*
 * Stops any running animation on the image and removes it from layout. DelayedAnimRunnable posts
 * this to the view's queue after a two-second wait.
 */
package com.billing;

import android.view.View;
import android.widget.ImageView;

class AnimClearRunnable implements Runnable {
    private final ImageView view;
    final DelayedAnimRunnable owner;

    AnimClearRunnable(DelayedAnimRunnable delayedAnimRunnable, ImageView imageView) {
        this.owner = delayedAnimRunnable;
        this.view = imageView;
    }

    public void run() {
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
    }
}
