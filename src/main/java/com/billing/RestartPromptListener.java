package com.billing;

import android.app.AlertDialog;
import android.view.View;

import com.car.ui.GameActivity;

final class RestartPromptListener implements View.OnClickListener {
  RestartPromptListener(GameViewManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // A second confirm dialog sits on top of the exit dialog, which stays open until it is
    // confirmed.
    // Confirm is wired as the negative button and cancel as the positive one, so the button order
    // differs from the labels.
    new AlertDialog.Builder(GameActivity.current)
        .setTitle("温馨提示:")
        .setMessage("是否重新开始？")
        .setNegativeButton("确认", new RestartConfirmListener(this))
        .setPositiveButton("取消", null)
        .create()
        .show();
  }

  final GameViewManager owner;
}
