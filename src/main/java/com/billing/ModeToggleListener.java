package com.billing;

import android.view.View;

final class ModeToggleListener implements View.OnClickListener {
  final Activity3 activity;

  ModeToggleListener(Activity3 activity3, int i, View view) {
    activity = activity3;
    index = i;
    this.view = view;
  }

  @Override
  public final void onClick(View clicked) {
    try {
      // Same bounds as ModeSelectListener, but passes mode argument 1.
      if((index >= 0) && (index < 3)) {
        View targetView = this.view;
        Activity3.adjustQuantity(this.activity, targetView, 1, Activity3.priceOf(this.index));
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private final int index;

  private final View view;
}
