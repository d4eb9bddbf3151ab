package com.billing;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
  CancelDialogListener(GameViewManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Handler handler = Globals.handler;
    // Message 3401 goes out before the dialog is dismissed; the dialog must still be set or this
    // throws.
    int what = 3401;
    handler.sendEmptyMessage(what);
    Dialog shownDialog = owner.dialog;
    shownDialog.dismiss();
    this.owner.dialog = null;
  }

  final GameViewManager owner;
}
