/*
 * Switches the control mode between tilt (0) and touch (1) when the boost panel's toggle is
 * tapped. Each tap swaps the toggle's background, shows a short toast describing the new controls,
 * sets GameState.controlMode, reports the mode through ItemUtils.sendEvent and saves state.
 */
package com.billing;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

final class ToggleControlListener implements View.OnClickListener {
  ToggleControlListener(BoostPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Any non-zero mode counts as touch, so tapping from any mode other than 0 switches to tilt.
    if (GameState.controlMode == 0) {
      int touchBackground = ResourceIdsPrimary.getTouchModeBackgroundId();
      owner.toggleView.setBackgroundResource(touchBackground);
      String hint = "点按屏幕两侧，控制赛车。";
      // 0 is Toast.LENGTH_SHORT.
      int duration = 0;
      Toast.makeText(owner.activity, hint, duration).show();
      GameState.controlMode = 1;
      ItemUtils.sendEvent(1);
      GameState.controlMode = 1;
      Activity ownerActivity = owner.activity;
      // Saving makes the chosen mode persist, so setupToggle picks the matching background the
      // next time a panel is built.
      GameState.save(ownerActivity);
    } else {
      int tiltBackground = ResourceIdsPrimary.getTiltModeBackgroundId();
      owner.toggleView.setBackgroundResource(tiltBackground);
      String hint = "左右倾斜手机，控制赛车。";
      int duration = 0;
      Toast.makeText(owner.activity, hint, duration).show();
      GameState.controlMode = 0;
      ItemUtils.sendEvent(0);
      GameState.controlMode = 0;
      Activity ownerActivity = owner.activity;
      GameState.save(ownerActivity);
    }
  }

  final BoostPanel owner;
}
