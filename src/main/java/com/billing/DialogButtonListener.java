/*
 * Click handler that dismisses the activity's dialog, then calls GameSettings.launch with the
 * stored index and value plus Activity1's static instance and prizeType; exceptions are printed,
 * not rethrown.
 */
package com.billing;

import android.view.View;

final class DialogButtonListener implements View.OnClickListener {
  final Activity1 activity;

  DialogButtonListener(Activity1 activity1, int i, String s) {
    activity = activity1;
    index = i;
    value = s;
  }

  @Override
  public final void onClick(View view) {
    try {
      activity.dialog.dismiss();
      GameSettings.launch(Activity1.instance, index, value, Activity1.prizeType);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private final String value;

  private final int index;
}
