/*
 * Cancel button of the exit dialog: sends message 3401, then dismisses the dialog and clears
 * GameViewManager.dialog.
 */
package com.billing;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
  CancelDialogListener(GameViewManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Globals.handler.sendEmptyMessage(3401);
    owner.dialog.dismiss();
    this.owner.dialog = null;
  }

  final GameViewManager owner;
}
