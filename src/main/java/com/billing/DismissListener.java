/*
 * Click handler that dismisses Activity3's current dialog, printing any exception, such as one
 * from a null dialog field, instead of throwing.
 */
package com.billing;

import android.view.View;

final class DismissListener implements View.OnClickListener {
  final Activity3 activity;

  DismissListener(Activity3 page3) {
    activity = page3;
  }

  @Override
  public final void onClick(View view) {
    try {
      this.activity.dialog.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
