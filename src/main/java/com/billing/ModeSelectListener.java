package com.billing;

import android.view.View;

final class ModeSelectListener implements View.OnClickListener {
  final Activity3 activity;

  ModeSelectListener(Activity3 activity3, int i, View view) {
    activity = activity3;
    index = i;
    this.view = view;
  }

  @Override
  public final void onClick(View clicked) {
    try {
      // Only indices 0 to 2 act. Others are ignored silently. Mode argument 0 is passed here.
      if((index >= 0) && (index < 3)) {
        View targetView = this.view;
        Activity3.adjustQuantity(this.activity, targetView, 0, Activity3.priceOf(this.index));
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private final int index;

  private final View view;
}
