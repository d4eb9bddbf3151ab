/*
 * Waits half a second, then, only if the panel's root view exists, posts a RefreshPanelRunnable
 * there to redraw the speed-prop count on the UI thread.
 */
package com.billing;

class DelayedRefreshRunnable implements Runnable {
    final PropPanelView owner;

    DelayedRefreshRunnable(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        if (this.owner.rootView != null) {
            this.owner.rootView.post(new RefreshPanelRunnable(this));
        }
    }
}
