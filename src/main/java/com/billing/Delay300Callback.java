/*
 * Runs on the UI thread after Delay300Task's wait and shows the owning panel's current record.
 */
package com.billing;

final class Delay300Callback implements Runnable {
  Delay300Callback(Delay300Task owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    GameResultPanel.showCurrentRecord(owner.owner);
  }

  final Delay300Task owner;
}
