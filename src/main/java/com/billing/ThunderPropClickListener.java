/*
 * Thunder prop button: each click goes to useOrBuyThunder, which spends an owned prop or starts a
 * purchase.
 */
package com.billing;

import android.view.View;

class ThunderPropClickListener implements View.OnClickListener {
    final PropPanelView owner;

    ThunderPropClickListener(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void onClick(View v) {
        this.owner.useOrBuyThunder();
    }
}
