/*
 * Runs on Globals.handler's thread: it shows the loading dialog over GameActivity.current, then
 * wakes the thread blocked in LoadingTask.loadAndWait.
 */
package com.billing;

import android.content.Context;

import com.car.ui.GameActivity;

/**
 * 预加载资源线程
 */
final class PreloadRunnable implements Runnable {

	PreloadRunnable(final LoadingTask pTask) {
		super();

		this.task = pTask;
	}

	/** 关联的 Lifecycle */
	private final LoadingTask task;

	@Override
	public final void run() {
		synchronized (LoadingTask.class) {
			// 创建并显示加载对话框
			Context context = GameActivity.current;
			PreloadTask.show(context);

			// Notifying after show means the waiter resumes only once the dialog and its progress
			// bar exist.
			LoadingTask.class.notifyAll();
		}
	}
}
