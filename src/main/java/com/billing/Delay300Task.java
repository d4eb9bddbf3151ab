package com.billing;

import android.view.View;

// Waits 300 ms off the UI thread, then posts the follow-up to the view.
final class Delay300Task implements Runnable {
  Delay300Task(GameResultPanel owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void run() {
    try {
      // An interrupted sleep is swallowed, so the callback is still posted, just earlier than 300
      // ms.
      Thread.sleep(300L);
    } catch (final InterruptedException e) {
    }
    // View.post runs the callback on the UI thread, where view changes are allowed.
    view.post(new Delay300Callback(this));
  }

  final GameResultPanel owner;
  private final View view;
}
