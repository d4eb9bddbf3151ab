/*
 * Help button: each click just calls ItemUtils.sendShow, ignoring the clicked view.
 */
package com.billing;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final PropPanelView owner;

    HelpClickListener(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void onClick(View v) {
        ItemUtils.sendShow();
    }
}
