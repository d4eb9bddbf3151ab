/*
 * Animation callback for a FlingGallery that removes all views from the gallery's overlay layout
 * when the animation ends, while the start and repeat callbacks do nothing.
 */
package com.billing;

import android.view.animation.Animation;

final class ClearViewsAnimationListener implements Animation.AnimationListener {
    final FlingGallery gallery;

    ClearViewsAnimationListener(FlingGallery flingGallery) {
        gallery = flingGallery;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (gallery.overlayLayout.getChildCount() > 0) {
            gallery.overlayLayout.removeAllViews();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
