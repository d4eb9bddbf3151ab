/*
 * Runs when restart is confirmed. It sends message 3402 first, then dismisses and clears the exit
 * dialog. Only after that does it stop any active tracking and commit the session.
 */
package com.billing;

import android.content.DialogInterface;

final class RestartConfirmListener implements DialogInterface.OnClickListener {
  RestartConfirmListener(RestartPromptListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Globals.handler.sendEmptyMessage(3402);
    owner.owner.dialog.dismiss();
    owner.owner.dialog = null;
    if (SdkFactory.userInfo.isTracking()) {
      SdkFactory.userInfo.stopTracking();
    }
    RaceController.formatRank(GameState.currentMapId);
    SdkFactory.userInfo.commit();
  }

  final RestartPromptListener owner;
}
