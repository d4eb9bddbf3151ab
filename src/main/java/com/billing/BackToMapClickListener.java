package com.billing;

import android.view.View;

/**
 * Back-to-map button: sends message 3500, which leaves the race for the map.
 */
class BackToMapClickListener implements View.OnClickListener {
    final TimedPropPanel owner;

    BackToMapClickListener(TimedPropPanel timedPropPanel) {
        this.owner = timedPropPanel;
    }

    public void onClick(View v) {
        // Only the message number matters here; the clicked view is ignored.
        Globals.handler.sendEmptyMessage(3500);
    }
}
