package com.billing;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ranks 1 to 3 go on to showPace, while any worse rank hides that view instead. acceptOK always
 * runs first.
 */
final class RankingAnimListener implements Animation.AnimationListener {
	final GameResultPanel owner;

	RankingAnimListener(GameResultPanel panel) {
		owner = panel;
	}

	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.acceptOK();
		if (owner.rank <= 3) {
			owner.showPace();
		}
		else {
			owner.rootView.findViewById(ResourceIdsPrimary.getResIdUpperI()).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
