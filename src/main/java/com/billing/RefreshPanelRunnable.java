/*
 * Runs on the panel's UI queue after DelayedRefreshRunnable's wait and redraws only the speed-prop
 * count.
 */
package com.billing;

class RefreshPanelRunnable implements Runnable {
    final DelayedRefreshRunnable owner;

    RefreshPanelRunnable(DelayedRefreshRunnable delayedRefreshRunnable) {
        this.owner = delayedRefreshRunnable;
    }

    public void run() {
        this.owner.owner.refreshPropCounts(1);
    }
}
