/*
 * ViewFlipper for a FlingGallery that copies each change of displayed child into the gallery's
 * currentIndex and page callback.
 */
package com.billing;

import android.content.Context;
import android.widget.ViewFlipper;

final class FlingGalleryFlipper extends ViewFlipper {
    final FlingGallery gallery;

    FlingGalleryFlipper(FlingGallery gallery, Context context) {
        super(context);
        this.gallery = gallery;
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception exception) {
            // A failure during detach is not rethrown, and stopFlipping ends automatic flipping in
            // its place.
            stopFlipping();
        }
    }

    @Override
    public final void setDisplayedChild(int index) {
        super.setDisplayedChild(index);
        FlingGallery flingGallery = gallery;
        // The index is wrapped for the gallery: with an adapter count of 4, index 4 becomes 0 and
        // -1 becomes 3 before onPageChanged is called.
        if (index >= flingGallery.adapter.getCount()) {
            index = 0;
        } else if (index < 0) {
            index = flingGallery.adapter.getCount() - 1;
        }
        flingGallery.currentIndex = index;
        flingGallery.onPageChanged(flingGallery.currentIndex);
    }
}
