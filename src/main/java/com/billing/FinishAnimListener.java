package com.billing;

import android.view.animation.Animation;

/**
 * Shows the medal once the finish animation ends.
 */
final class FinishAnimListener implements Animation.AnimationListener {
	final GameResultPanel owner;

	FinishAnimListener(GameResultPanel panel) {
		owner = panel;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.showMedal();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
