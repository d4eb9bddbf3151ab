/*
 * Sets the image to GONE without clearing its animation. HideAfterDelayRunnable posts this to the
 * view's queue after a four-second wait.
 */
package com.billing;

import android.view.View;
import android.widget.ImageView;

class HideImageRunnable implements Runnable {
    private final ImageView view;
    final HideAfterDelayRunnable owner;

    HideImageRunnable(HideAfterDelayRunnable hideAfterDelayRunnable, ImageView imageView) {
        this.owner = hideAfterDelayRunnable;
        this.view = imageView;
    }

    public void run() {
        this.view.setVisibility(View.GONE);
    }
}
