package com.billing;

import android.app.AlertDialog;
import android.app.Dialog;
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
    AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.current);
    AlertDialog.Builder titledBuilder = builder.setTitle("温馨提示:");
    AlertDialog.Builder messageBuilder = titledBuilder.setMessage("是否重新开始？");
    RestartConfirmListener listener = new RestartConfirmListener(this);
    // Confirm is wired as the negative button and cancel as the positive one, so the button order
    // differs from the labels.
    AlertDialog.Builder confirmBuilder = messageBuilder.setNegativeButton("确认", listener);
    AlertDialog.Builder cancelBuilder = confirmBuilder.setPositiveButton("取消", null);
    Dialog dialog = cancelBuilder.create();
    dialog.show();
  }

  final GameViewManager owner;
}
