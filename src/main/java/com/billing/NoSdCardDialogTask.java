/*
 * Shows an alert that cannot be cancelled, saying no usable SD card was found, with one exit
 * button handled by ExitClickListener. Any exception while showing it is printed and swallowed.
 */
package com.billing;

import android.app.AlertDialog;

final class NoSdCardDialogTask implements Runnable {
  NoSdCardDialogTask(InstallThread owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      new AlertDialog.Builder(Activity0.instance)
          .setTitle("提示")
          .setMessage("抱歉！没有SDCARD或SDCARD不可用，请检查SDCARD后再试！")
          .setNeutralButton("退出", new ExitClickListener(this))
          .setCancelable(false)
          .create()
          .show();
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  final InstallThread owner;
}
