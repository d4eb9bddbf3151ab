/*
 * After a half-second pause, hides the counting-digit view it was given and rebuilds the panel's
 * coin-digit row, with one ImageView for each digit of the coin reward. It then scales that row
 * in, and PanelAnimationEndListener handles what comes next. It reads the panel's coins and
 * digitCount, which are set by the constructor and by showCoinCounter before the count runs.
 */
package com.billing;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.game.App;

final class DelayedHideTask implements Runnable {
	DelayedHideTask(GameResultPanel panel, View view) {
		this.owner = panel;
		this.view = view;
	}

	public final void run() {
		try {
			// Holds the final counter value on screen for half a second before the switch; the
			// task is queued with View.post, so this pause runs on the UI thread.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
		}
		this.view.setVisibility(View.INVISIBLE);
		
		View highLightView = owner.rootView.findViewById(ResourceIdsPrimary.getCoinDigitsId());
		highLightView.setVisibility(View.VISIBLE);
		ViewGroup parent = (ViewGroup)owner.rootView.findViewById(ResourceIdsPrimary.getCoinDigitsId());
		parent.removeAllViews();
		int i = 0;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		params.rightMargin = -100;
		
		int tempMin = owner.coins;
		// Children are appended in order, so child 0 holds the most significant digit, and the
		// next loop indexes from the end to match.
		for (i = 0; i < owner.digitCount; ++i) {
			ImageView digitImageView = new ImageView(owner.activity);
			parent.addView(digitImageView, params);
		}
		//设置成绩
		for(int d = 0; d< owner.digitCount; d++){
			// d counts up from the ones place, so digit d goes to child digitCount-1-d; with coins
			// 250 and digitCount 3, child 2 gets 0, child 1 gets 5 and child 0 gets 2.
			View digitView = (View)parent.getChildAt(owner.digitCount-1-d);
			int digit = GameResultPanel.getDigit(d, tempMin);
			new StringBuilder(String.valueOf(d)).append("位数字： ").append(digit);
			Log2.flush();
			int resID = GameUtils.getTimerDigitResId(digit);
			digitView.setBackgroundResource(resID);
		}
		Animation animScaleOut = AnimationUtils.loadAnimation(owner.activity,
				ResourceLookup.resolveResIdInPackage("d2", "t2",App.instance.getPackageName()));
		highLightView.startAnimation(animScaleOut);
		// When this animation ends, PanelAnimationEndListener reveals the panel's next sub-panels.
		animScaleOut.setAnimationListener(new PanelAnimationEndListener(this.owner));
	}

	final GameResultPanel owner;
	private final View view;
}
