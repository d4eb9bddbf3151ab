/*
 * Runs on the UI thread after Delay200Task's wait and shows the owning panel's coin counter.
 */
package com.billing;

final class Delay200Callback implements Runnable {
  Delay200Callback(Delay200Task owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    GameResultPanel.showCoinCounter(owner.owner);
  }

  final Delay200Task owner;
}
