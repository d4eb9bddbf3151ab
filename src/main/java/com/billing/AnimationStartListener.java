/*
 * Restores the owning GameResultPanel's previous mode and then applies its trial mode as soon as
 * the panel's animation starts. The end and repeat callbacks do nothing.
 */
package com.billing;

import android.view.animation.Animation;

final class AnimationStartListener implements Animation.AnimationListener {
  AnimationStartListener(GameResultPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {}

  @Override
  public final void onAnimationRepeat(Animation animation) {}

  @Override
  public final void onAnimationStart(Animation animation) {
    GameResultPanel.restorePreviousMode(owner);
    GameResultPanel.applyTrialMode(owner);
    if (GameState.currentMapId > 3 || !GameUtils.containsUnlockedId(2)) {
    }
  }

  final GameResultPanel owner;
}
