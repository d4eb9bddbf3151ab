/*
 * Animation callbacks for a FlingGallery: when the animation starts, the gallery's next view is
 * scrolled back to its origin if it is not null, and when it ends, all views in the overlay layout
 * are removed.
 */
package com.billing;

import android.view.animation.Animation;

final class ClearAndScrollAnimationListener implements Animation.AnimationListener {
    final FlingGallery gallery;

    ClearAndScrollAnimationListener(FlingGallery flingGallery) {
        gallery = flingGallery;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (gallery.nextView != null) {
            gallery.nextView.scrollTo(0, 0);
        }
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
