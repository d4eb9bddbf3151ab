/*
 * Positive button of the confirm dialog: starts payment for the stored prop type through
 * showBuyDialog. It then dismisses the dialog and calls ItemUtils.sendReset.
 */
package com.billing;

import android.content.DialogInterface;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    private final int propType;
    final PropPanelView owner;

    PurchaseConfirmListener(PropPanelView propPanelView, int i) {
        this.owner = propPanelView;
        this.propType = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.showBuyDialog(this.propType);
        dialog.dismiss();
        ItemUtils.sendReset();
    }
}
