package com.billing;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ranks 1 to 3 go on to showRankBadge, while any worse rank hides that view instead.
 * showBestRecord always runs first.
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
		GameResultPanel.showBestRecord(owner);
		if (owner.rank <= 3) {
			GameResultPanel.showRankBadge(owner);
		}
		else {
			owner.rootView.findViewById(ResourceIdsPrimary.getResIdUpperI()).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
