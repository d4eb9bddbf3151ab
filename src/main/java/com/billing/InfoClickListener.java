/*
 * Handles a tap on the boost panel's help button by calling ItemUtils.sendShow.
 */
package com.billing;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {
  InfoClickListener(BoostPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ItemUtils.sendShow();
  }

  final BoostPanel owner;
}
