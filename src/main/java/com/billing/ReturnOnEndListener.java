package com.billing;

import android.view.animation.Animation;

/**
 * When the rank animation ends, the panel shows its effect image.
 */
final class ReturnOnEndListener implements Animation.AnimationListener {
	final GameResultPanel owner;

	ReturnOnEndListener(GameResultPanel panel) {
		owner = panel;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		GameResultPanel.showEffectImage(owner);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
