/*
 * Routes a tap on the double-prop button to BoostPanel.useDoubleProp, which spends or offers one.
 */
package com.billing;

import android.view.View;

final class DoubleClickListener implements View.OnClickListener {
  DoubleClickListener(BoostPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.useDoubleProp();
  }

  final BoostPanel owner;
}
