/*
 * getView runs this on its own thread: it waits one second, then posts RevealAnimationTask to the
 * star image so the animation starts on the UI thread.
 */
package com.billing;

import android.widget.ImageView;

final class DelayedRevealTask implements Runnable {
	DelayedRevealTask(GameResultPanel panel, ImageView view) {
		this.owner = panel;
		this.imageView = view;
	}

	public final void run() {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		this.imageView.post(new RevealAnimationTask(this, this.imageView));
	}

	final GameResultPanel owner;
	private final ImageView imageView;
}
