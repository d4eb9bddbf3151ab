/*
 * Dialog button that closes the dialog, then calls ItemUtils.sendReset, doing the same whichever
 * button index it receives.
 */
package com.billing;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BoostPanel owner;

    DismissClickListener(BoostPanel boostPanel) {
        this.owner = boostPanel;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ItemUtils.sendReset();
    }
}
