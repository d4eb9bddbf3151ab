package com.billing;

import android.view.animation.Animation;

/**
 * When the animation ends, returns to the map through the panel.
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
		owner.returnToMap();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
