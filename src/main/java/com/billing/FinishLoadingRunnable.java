/*
 * Posted by LoadingTask.finishLoading to Globals.handler; it closes the loading dialog first, then
 * attaches the game view and shows its entry prompt.
 */
package com.billing;

/**
 * 加载资源完成线程
 */
final class FinishLoadingRunnable implements Runnable {

	FinishLoadingRunnable(final LoadingTask pTask) {
		super();

		this.task = pTask;
	}

	/** 关联的 Lifecycle */
	private final LoadingTask task;

	@Override
	public final void run() {
		// 关闭进度框
		PreloadTask.dismissLoading();
		GameViewManager.getInstance().attachView();
		GameViewManager.getInstance().showEntryPrompt();
	}
}
