/*
 * Negative button of the confirm dialog: dismisses it and calls ItemUtils.sendReset, starting no
 * payment.
 */
package com.billing;

import android.content.DialogInterface;

class PurchaseDismissListener implements DialogInterface.OnClickListener {
    final PropPanelView owner;

    PurchaseDismissListener(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ItemUtils.sendReset();
    }
}
