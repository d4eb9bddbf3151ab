/*
 * Routes a tap on the suck-prop button to BoostPanel.useSuckProp, which spends or offers one.
 */
package com.billing;

import android.view.View;

final class SuckClickListener implements View.OnClickListener {
  SuckClickListener(BoostPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.useSuckProp();
  }

  final BoostPanel owner;
}
