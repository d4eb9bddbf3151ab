/*
 * Click handler for one of three purchase options in an Activity3 dialog. It reports the choice,
 * closes the activity's dialog and passes the option with a number read from the parent view to
 * Activity3.purchaseItem.
 */
package com.billing;

import android.view.View;
import android.widget.TextView;

final class SelectOptionClickListener implements View.OnClickListener {
    final Activity3 activity;
    private final int optionIndex;
    private final View parentView;

    SelectOptionClickListener(Activity3 activity, int optionIndex, View parentView) {
        this.activity = activity;
        this.optionIndex = optionIndex;
        this.parentView = parentView;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (this.optionIndex == 0) {
                // Options 0, 1 and 2 are reported as progress codes 16, 17 and 18, and other
                // indexes report nothing.
                AnalyticsHelper.trackGameProgress(this.activity, 16);
            }
            if (this.optionIndex == 1) {
                AnalyticsHelper.trackGameProgress(this.activity, 17);
            }
            if (this.optionIndex == 2) {
                AnalyticsHelper.trackGameProgress(this.activity, 18);
            }
            this.activity.dialog.dismiss();
            if (this.optionIndex < 0 || this.optionIndex >= 3) {
                return;
            }
            // Text that is not an integer throws NumberFormatException, which is printed, and
            // because the dialog is already closed no purchase happens.
            int lapVal = Integer.parseInt(((TextView) this.parentView.findViewById(ResourceLookup.resolveResId("d463", "t0"))).getText().toString());
            Activity3.purchaseItem(this.activity, this.optionIndex, lapVal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
