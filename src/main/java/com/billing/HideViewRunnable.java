/*
 * Hides the owning BannerView, sends event 3300 to the controller registered as "CAR", then resets
 * the shared game view, in that order.
 */
package com.billing;

import android.view.View;

import com.car.utils.GameManager;

class HideViewRunnable implements Runnable {
    final BannerView owner;

    HideViewRunnable(BannerView bannerView) {
        this.owner = bannerView;
    }

    public void run() {
        this.owner.setVisibility(View.GONE);
        GameManager.getGameController("CAR").onEvent(3300);
        GameViewManager.getInstance().resetView();
    }
}
