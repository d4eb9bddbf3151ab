package com.billing;

import android.app.AlertDialog;
import android.view.View;

import com.car.ui.GameActivity;

final class QuitPromptListener implements View.OnClickListener {
  QuitPromptListener(GameViewManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    // A second confirm dialog sits on top of the exit dialog, which stays open until quitting is
    // confirmed.
    // Confirm is wired as the negative button and cancel as the positive one, so the button order
    // differs from the labels.
    new AlertDialog.Builder(GameActivity.current)
        .setTitle("温馨提示:")
        .setMessage("是否退出游戏？")
        .setNegativeButton("确认", new QuitConfirmListener(this))
        .setPositiveButton("取消", null)
        .create()
        .show();
  }

  final GameViewManager owner;
}
