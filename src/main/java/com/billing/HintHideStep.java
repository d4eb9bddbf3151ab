/*
 * Sets the hint image to GONE, leaving any animation in place. HintHideRunnable posts this to the
 * view's queue after a two-second wait.
 */
package com.billing;

import android.view.View;
import android.widget.ImageView;

class HintHideStep implements Runnable {
    private final ImageView view;
    final HintHideRunnable owner;

    HintHideStep(HintHideRunnable hintHideRunnable, ImageView imageView) {
        this.owner = hintHideRunnable;
        this.view = imageView;
    }

    public void run() {
        this.view.setVisibility(View.GONE);
    }
}
