/*
 * Animation listener that, when an animation finishes, calls the static
 * GameResultPanel.showOutcomeBanner with the panel given at construction; start and repeat events
 * do nothing.
 */
package com.billing;

import android.view.animation.Animation;

/**
 * Shows the outcome banner once the effect animation ends.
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
		GameResultPanel.showOutcomeBanner(owner);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
