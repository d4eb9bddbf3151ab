/*
 * Dialog button that closes the dialog and asks the BoostPanel to explain its stored prop type. It
 * then re-enables the panel's buttons and calls ItemUtils.sendReset.
 */
package com.billing;

import android.content.DialogInterface;

class PropBuyClickListener implements DialogInterface.OnClickListener {
    private final int propType;
    final BoostPanel owner;

    PropBuyClickListener(BoostPanel boostPanel, int i) {
        this.owner = boostPanel;
        this.propType = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.showPropExplain(this.propType);
        this.owner.enableButtons();
        ItemUtils.sendReset();
    }
}
