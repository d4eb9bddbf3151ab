/*
 * Animation callback for a FlingGallery that scrolls the gallery's current view back to the origin
 * when an animation starts, skipping a null view, while the end and repeat callbacks do nothing.
 */
package com.billing;

import android.view.animation.Animation;

final class ScrollTopOnStartListener implements Animation.AnimationListener {
    final FlingGallery gallery;

    ScrollTopOnStartListener(FlingGallery flingGallery) {
        gallery = flingGallery;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (gallery.currentView != null) {
            gallery.currentView.scrollTo(0, 0);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
