/*
 * Runs on the UI thread after DelayedRevealTask's one-second pause and starts an animation on the
 * star image; HideOnEndListener takes the end with the same panel and view.
 */
package com.billing;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.game.App;

final class RevealAnimationTask implements Runnable {
	RevealAnimationTask(DelayedRevealTask task, ImageView view) {
		this.task = task;
		this.imageView = view;
	}

	public final void run() {
		Animation fadeAnimation = AnimationUtils.loadAnimation(this.task.owner.activity,ResourceLookup.resolveResIdInPackage("d10", "t2",App.instance.getPackageName()));
		fadeAnimation.setAnimationListener(new HideOnEndListener(this.task.owner, this.imageView));
		this.imageView.startAnimation(fadeAnimation);
	}

	final DelayedRevealTask task;
	private final ImageView imageView;
}
