/*
 * Blocks the caller until the loading dialog is shown on Globals.handler's thread, and later posts
 * the step that closes it.
 */
package com.billing;

public class LoadingTask extends SceneLifecycle {

	public LoadingTask() {
	}

	@Override
	public final void finishLoading() {
		Globals.handler.post(new FinishLoadingRunnable(this));
	}

	@Override
	public final void loadAndWait() {
		// Holding the monitor while posting means PreloadRunnable's notifyAll can run only after
		// wait releases it, so the wake-up is not missed; the caller must not be Globals.handler's
		// own thread, or the posted runnable never runs.
		synchronized (LoadingTask.class) {
			Globals.handler.post(new PreloadRunnable(this));
			// 等待加载对话框显示
			while (true) {
				try {
					LoadingTask.class.wait();
					break;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
