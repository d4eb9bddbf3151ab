/*
 * Speed prop button: each click goes to useOrBuySpeed, which spends an owned prop or starts a
 * purchase.
 */
package com.billing;

import android.view.View;

class SpeedPropClickListener implements View.OnClickListener {
    final PropPanelView owner;

    SpeedPropClickListener(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void onClick(View v) {
        this.owner.useOrBuySpeed();
    }
}
