package com.billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

final class QuitConfirmListener implements DialogInterface.OnClickListener {
  QuitConfirmListener(QuitPromptListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Tracking is stopped and committed before message 3500 is sent, unlike restart, which sends
    // its message first.
    boolean tracking = SdkFactory.userInfo.isTracking();
    if (tracking) {
      SdkFactory.userInfo.stopTracking();
    }
    Session tracker = SdkFactory.userInfo;
    int stage = GameState.currentMapId;
    RaceController.formatRank(stage);
    tracker.commit();
    Handler handler = Globals.handler;
    int what = 3500;
    handler.sendEmptyMessage(what);
    // The exit dialog must still be set here, otherwise this throws.
    Dialog shownDialog = owner.owner.dialog;
    shownDialog.dismiss();
    owner.owner.dialog = null;
  }

  final QuitPromptListener owner;
}
