/*
 * Payment callback for PropPanelView: shows a purchase toast and adds one prop of its type. It
 * then redraws that count, saves GameState and redraws all three counts.
 */
package com.billing;

import android.widget.Toast;

class PurchaseSuccessTask extends PayCallback {
    private final int propType;
    final PropPanelView owner;

    PurchaseSuccessTask(PropPanelView propPanelView, int i) {
        this.owner = propPanelView;
        this.propType = i;
    }

    @Override
    public void onResult() {
        Toast.makeText(this.owner.activity, "购买成功！", Toast.LENGTH_SHORT).show();
        PropPanelView.addPropCount(this.propType, 1);
        this.owner.refreshPropCounts(this.propType);
        GameState.save(this.owner.activity);
        this.owner.refreshPropCounts(0);
    }
}
