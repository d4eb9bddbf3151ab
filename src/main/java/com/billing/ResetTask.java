/*
 * Runnable that asks GameViewManager to show its layout; TaskPoster.postReset posts it.
 */
package com.billing;

/**
 * 将各项UI恢复到最初状况的任务
 */
final class ResetTask implements Runnable {
	@Override
	public final void run() {
		GameViewManager.getInstance().showLayout();
	}
}
