/*
 * Background counter that raises the panel's progress toward the coin target in steps of 888. It
 * posts each value to the UI thread as a RankUpdateTask and waits on the GameViewManager class
 * monitor until that task has drawn it. It returns once finished is set.
 */
package com.billing;

final class RankLoopTask implements Runnable {
	RankLoopTask(GameResultPanel panel, int target) {
		this.owner = panel;
		this.target = target;
	}

	public final void run() {
		while (true){
            if (this.owner.finished){
                return;
            }
			// With target 2000, the drawn values are 0, 888 and 1776, then 2664 is clamped to
			// 2000.
			if (this.owner.progress == -1) {
				this.owner.progress = 0;
			} else {
				this.owner.progress += 888;
			}
            if (this.owner.progress >= this.target) {
                this.owner.progress = this.target;
				this.owner.finished = true;
				
			}
			// wait until the UI thread has drawn the current value
			synchronized (GameViewManager.class) {
				// Posting while holding the lock keeps the UI task out of its synchronized block
				// until wait() releases the monitor, so its notifyAll cannot come before this
				// thread waits.
				Globals.handler.post(new RankUpdateTask(this, this.target));
                try {
                	boolean wait = true;
                	while (wait) {
                		GameViewManager.class.wait();
						wait = false;
					}
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
			}
		}
	}

	final GameResultPanel owner;
	private final int target;
}
