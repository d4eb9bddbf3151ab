/*
 * Routes a tap on the time-prop button to BoostPanel.useTimeProp, which spends or offers one.
 */
package com.billing;

import android.view.View;

final class TimeClickListener implements View.OnClickListener {
  TimeClickListener(BoostPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.useTimeProp();
  }

  final BoostPanel owner;
}
