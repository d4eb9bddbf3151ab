/*
 * Clears the image's animation and sets it to GONE. DelayedClearRunnable posts this to the view's
 * queue once its two-second wait ends.
 */
package com.billing;

import android.view.View;
import android.widget.ImageView;

class ClearAnimHideRunnable implements Runnable {
    private final ImageView view;
    final DelayedClearRunnable owner;

    ClearAnimHideRunnable(DelayedClearRunnable delayedClearRunnable, ImageView imageView) {
        this.owner = delayedClearRunnable;
        this.view = imageView;
    }

    public void run() {
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
    }
}
