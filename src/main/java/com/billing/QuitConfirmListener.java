/*
 * Runs when quitting is confirmed. It stops tracking if it is active and commits the session. It
 * then sends message 3500 and dismisses and clears GameViewManager's exit dialog.
 */
package com.billing;

import android.content.DialogInterface;

final class QuitConfirmListener implements DialogInterface.OnClickListener {
  QuitConfirmListener(QuitPromptListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (SdkFactory.userInfo.isTracking()) {
      SdkFactory.userInfo.stopTracking();
    }
    RaceController.formatRank(GameState.currentMapId);
    SdkFactory.userInfo.commit();
    Globals.handler.sendEmptyMessage(3500);
    owner.owner.dialog.dismiss();
    owner.owner.dialog = null;
  }

  final QuitPromptListener owner;
}
