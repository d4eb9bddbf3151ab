/*
 * Click handler that closes its dialog and then calls Activity11.launch with the Activity3 and
 * mode 1. Any exception is printed and not rethrown.
 */
package com.billing;

import android.app.Dialog;
import android.view.View;

final class DismissModeOneClickListener implements View.OnClickListener {
    final Activity3 activity;
    private final Dialog dialog;

    DismissModeOneClickListener(Activity3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.dialog.dismiss();
            Activity11.launch(this.activity, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
