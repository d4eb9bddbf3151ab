/*
 * Dialog button that finishes the activity reached through the NoSdCardDialogTask's own owner,
 * whichever button index arrives.
 */
package com.billing;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final NoSdCardDialogTask owner;

    ExitClickListener(NoSdCardDialogTask noSdCardDialogTask) {
        this.owner = noSdCardDialogTask;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.activity.finish();
    }
}
