/*
 * Clears the image's animation and sets it to GONE. DelayedFadeRunnable posts this to the view's
 * queue after its five-second wait.
 */
package com.billing;

import android.view.View;
import android.widget.ImageView;

class FadeOutRunnable implements Runnable {
    private final ImageView view;
    final DelayedFadeRunnable owner;

    FadeOutRunnable(DelayedFadeRunnable delayedFadeRunnable, ImageView imageView) {
        this.owner = delayedFadeRunnable;
        this.view = imageView;
    }

    public void run() {
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
    }
}
