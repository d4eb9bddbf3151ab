/*
 * Rebuilds a FlingGallery's flipper from its adapter and restarts automatic flipping one page
 * further on.
 */
package com.billing;

import android.view.View;
import android.widget.FrameLayout;

final class GalleryRefreshRunnable implements Runnable {
    final FlingGallery gallery;

    GalleryRefreshRunnable(FlingGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        if (gallery.flipper.getChildCount() > 0) {
            gallery.flipper.removeAllViews();
        }
        for (int count = 0; count < gallery.adapter.getCount(); count++) {
            // Passing null as convertView makes the adapter build a fresh view on each run, and
            // each view fills the flipper (-1 is MATCH_PARENT).
            View v = gallery.adapter.getView(count, null, null);
            gallery.flipper.addView(v, new FrameLayout.LayoutParams(-1, -1));
        }
        gallery.currentIndex++;
        // Advances with wrap-around, so with 4 items index 3 becomes 4 and then 0.
        gallery.currentIndex = gallery.currentIndex < gallery.adapter.getCount() ? gallery.currentIndex : 0;
        gallery.flipper.setInAnimation(FlingGallery.getInAnimation(gallery));
        gallery.flipper.setOutAnimation(FlingGallery.getOutAnimation(gallery));
        gallery.flipper.setDisplayedChild(gallery.currentIndex);
        gallery.flipper.startFlipping();
    }
}
