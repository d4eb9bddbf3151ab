/*
 * Waits two seconds, then posts a HintHideStep to hide the image on its UI thread. Unlike the
 * sibling delay runnables, any failure in the wait or the post is rethrown as a RuntimeException.
 */
package com.billing;

import android.widget.ImageView;

class HintHideRunnable implements Runnable {
    private final ImageView view;
    final SplashAnimator owner;

    HintHideRunnable(SplashAnimator splashAnimator, ImageView imageView) {
        this.owner = splashAnimator;
        this.view = imageView;
    }

    public void run() {
        try {
            Thread.sleep(2000);
            this.view.post(new HintHideStep(this, this.view));
        } catch (Exception e) {
            throw new RuntimeException("提示消失错误！");
        }
    }
}
