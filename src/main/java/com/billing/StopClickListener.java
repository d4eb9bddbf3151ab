package com.billing;

import android.view.View;

/**
 * Stop button: refreshes the game view first, then sends message 3503.
 */
class StopClickListener implements View.OnClickListener {
    final TimedPropPanel owner;

    StopClickListener(TimedPropPanel timedPropPanel) {
        this.owner = timedPropPanel;
    }

    public void onClick(View v) {
        GameViewManager.getInstance().refreshView();
        Globals.handler.sendEmptyMessage(3503);
    }
}
