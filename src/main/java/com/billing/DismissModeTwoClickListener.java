/*
 * Click handler that closes its dialog and then calls Activity11.launch with the Activity4 and
 * mode 2. Any exception is printed and not rethrown.
 */
package com.billing;

import android.app.Dialog;
import android.view.View;

final class DismissModeTwoClickListener implements View.OnClickListener {
    final Activity4 activity;
    private final Dialog dialog;

    DismissModeTwoClickListener(Activity4 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.dialog.dismiss();
            Activity11.launch(this.activity, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
