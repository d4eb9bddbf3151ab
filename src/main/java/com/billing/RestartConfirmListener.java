package com.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

final class RestartConfirmListener implements DialogInterface.OnClickListener {
  RestartConfirmListener(RestartPromptListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Handler handler = Globals.handler;
    // Message 3402 is sent first, then the exit dialog is dismissed and cleared.
    int what = 3402;
    handler.sendEmptyMessage(what);
    Dialog shownDialog = owner.owner.dialog;
    shownDialog.dismiss();
    owner.owner.dialog = null;
    // Any running tracking is stopped before the commit, so the session is not left open.
    boolean tracking = SdkFactory.userInfo.isTracking();
    if (tracking) {
      SdkFactory.userInfo.stopTracking();
    }
    Session tracker = SdkFactory.userInfo;
    int stage = GameState.currentMapId;
    // The returned rank text is discarded.
    RaceController.formatRank(stage);
    tracker.commit();
  }

  final RestartPromptListener owner;
}
