/*
 * Runs on the UI thread for each step of RankLoopTask. Under the GameViewManager class lock, it
 * sets every counting digit from the panel's progress, then wakes the waiting counter. When
 * progress equals the target, it sets finished and posts DelayedHideTask.
 */
package com.billing;

import android.view.View;
import android.view.ViewGroup;

final class RankUpdateTask implements Runnable {
	RankUpdateTask(RankLoopTask task, int target) {
		this.owner = task;
		this.target = target;
	}

	public final void run() {
		synchronized (GameViewManager.class) {
            int j = this.owner.owner.digitCount;
			ViewGroup parent = (ViewGroup)owner.owner.rootView.findViewById(ResourceIdsPrimary.getCountingDigitsId());
			for(int i=0; i<j; i++){
				// i counts from the ones place, so the last child gets the ones digit; progress
				// 1776 puts 6 in the last of four children.
				View digitView = (View)parent.getChildAt(j -1-i);
				int digit = GameResultPanel.getDigit(i, owner.owner.progress);
				new StringBuilder(String.valueOf(i)).append("位数字： ").append(digit);
				Log2.flush();
				int resID = GameUtils.getScoreDigitResId(digit);
				digitView.setBackgroundResource(resID);
			}
            GameViewManager.class.notifyAll();
			// Only the final value triggers the handoff; earlier steps just redraw.
			if ((this.owner.owner.progress == this.target)) {
				this.owner.owner.finished = true;
				View startTarget = owner.owner.rootView.findViewById(ResourceIdsPrimary.getCountingDigitsId());
				startTarget.post(new DelayedHideTask(this.owner.owner, startTarget));
				
			}
		}
	}

	final RankLoopTask owner;
	private final int target;
}
