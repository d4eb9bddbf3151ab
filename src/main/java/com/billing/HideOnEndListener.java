/*
 * Animation listener holding a panel and a view. When the animation ends it takes the view out of
 * layout with GONE and then asks the panel to show its result.
 */
package com.billing;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndListener implements Animation.AnimationListener {
	final GameResultPanel owner;
	private final View target;

	HideOnEndListener(GameResultPanel panel, View view) {
		owner = panel;
		target = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		target.setVisibility(View.GONE);
		owner.showResult();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
