/*
 * Routes a tap on the speed-prop button to BoostPanel.useSpeedProp, which spends or offers one.
 */
package com.billing;

import android.view.View;

final class SpeedClickListener implements View.OnClickListener {
  SpeedClickListener(BoostPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.useSpeedProp();
  }

  final BoostPanel owner;
}
