package com.billing;

import android.view.View;

// Waits 200 ms off the UI thread, then posts the follow-up to the view.
final class Delay200Task implements Runnable {
  Delay200Task(GameResultPanel owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void run() {
    try {
      // An interrupted sleep is swallowed, so the callback is still posted, just earlier than 200
      // ms.
      Thread.sleep(200L);
    } catch (final InterruptedException e) {
    }
    // View.post runs the callback on the UI thread, where view changes are allowed.
    view.post(new Delay200Callback(this));
  }

  final GameResultPanel owner;
  private final View view;
}
