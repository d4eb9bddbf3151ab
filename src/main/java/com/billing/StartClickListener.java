package com.billing;

import android.view.View;

/**
 * Start button: sends message 3500 to the shared handler.
 */
class StartClickListener implements View.OnClickListener {
    final TimedPropPanel owner;

    StartClickListener(TimedPropPanel timedPropPanel) {
        this.owner = timedPropPanel;
    }

    public void onClick(View v) {
        Globals.handler.sendEmptyMessage(3500);
    }
}
