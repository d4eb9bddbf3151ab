/*
 * Behaves like ScrollTopOnStartListener: when an animation starts, the FlingGallery's current
 * view, if not null, is scrolled back to (0, 0), and end and repeat do nothing.
 */
package com.billing;

import android.view.animation.Animation;

final class ScrollTopOnStartListenerAlt implements Animation.AnimationListener {
    final FlingGallery gallery;

    ScrollTopOnStartListenerAlt(FlingGallery flingGallery) {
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
