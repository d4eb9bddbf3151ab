/*
 * Toggles the control mode between 0 (tilt) and 1 (touch). Each click swaps the toggle view's
 * background, shows a toast with the new instruction, passes the new mode to ItemUtils.sendEvent
 * and saves GameState.
 */
package com.billing;

import android.view.View;
import android.widget.Toast;

class TiltModeToggleListener implements View.OnClickListener {
    final PropPanelView owner;

    TiltModeToggleListener(PropPanelView propPanelView) {
        this.owner = propPanelView;
    }

    public void onClick(View v) {
        // Any mode other than 0 is treated as touch, so the click switches back to tilt.
        if (GameState.controlMode == 0) {
            this.owner.tiltView.setBackgroundResource(ResourceIdsPrimary.getTouchModeBackgroundId());
            Toast.makeText(this.owner.activity, "点按屏幕两侧，控制赛车。", Toast.LENGTH_SHORT).show();
            GameState.controlMode = 1;
            ItemUtils.sendEvent(1);
            GameState.controlMode = 1;
            GameState.save(this.owner.activity);
            return;
        }
        this.owner.tiltView.setBackgroundResource(ResourceIdsPrimary.getTiltModeBackgroundId());
        Toast.makeText(this.owner.activity, "左右倾斜手机，控制赛车。", Toast.LENGTH_SHORT).show();
        GameState.controlMode = 0;
        ItemUtils.sendEvent(0);
        GameState.controlMode = 0;
        GameState.save(this.owner.activity);
    }
}
