/*
 * Click handler that stores the Activity3 and mode 1 in GameSettings, calls GameStarter.start and
 * then dismisses the dialog. If start throws, the exception is printed and the dialog stays open.
 */
package com.billing;

import android.app.Dialog;
import android.view.View;

final class ModeOneClickListener implements View.OnClickListener {
    final Activity3 activity;
    private final Dialog dialog;

    ModeOneClickListener(Activity3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            GameSettings.context = this.activity;
            GameSettings.mode = 1;
            GameStarter.start();
            this.dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
