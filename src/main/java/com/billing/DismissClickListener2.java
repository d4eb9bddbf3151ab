/*
 * Click handler that closes Activity1's dialog, copies Activity1's static instance and prizeType
 * into GameSettings, then calls GameStarter.start; any exception is printed, not rethrown.
 */
package com.billing;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    final Activity1 activity;

    DismissClickListener2(final Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        try {
            activity.dialog.dismiss();
            GameSettings.instance = Activity1.instance;
            GameSettings.prizeType = Activity1.prizeType;
            GameStarter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
