/*
 * Missile prop button: each click goes to useOrBuyMissile, which spends an owned missile or starts
 * a purchase.
 */
package com.billing;

import android.view.View;

class MissilePropClickListener implements View.OnClickListener {
    final PropPanelView owner;

    MissilePropClickListener(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void onClick(View v) {
        this.owner.useOrBuyMissile();
    }
}
