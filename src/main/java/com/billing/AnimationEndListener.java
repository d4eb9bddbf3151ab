package com.billing;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
  AnimationEndListener(GameResultPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // Both branches start the coin count; above rank 3 there are no digits, so the count only
    // carries the panel on to its buttons.
    if (owner.rank <= 3) {
      GameResultPanel.startCoinCount(owner);
      return;
    }
    GameResultPanel.startCoinCount(owner);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}

  @Override
  public final void onAnimationStart(Animation animation) {}

  final GameResultPanel owner;
}
