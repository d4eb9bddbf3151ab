package com.billing;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
  AnimationEndListener(GameResultPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // Ranks 1 to 3 take one follow-up and every other rank the other; rank 3 still counts as top
    // three.
    if (owner.rank <= 3) {
      GameResultPanel.access$1200(owner);
      return;
    }
    GameResultPanel.access$1300(owner);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}

  @Override
  public final void onAnimationStart(Animation animation) {}

  final GameResultPanel owner;
}
