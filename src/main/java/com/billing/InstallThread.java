/*
 * Background thread that installs resources through Activity0. If the install fails, it notifies
 * the loader when one exists and posts a NoSdCardDialogTask to the UI thread; exceptions are
 * printed, not rethrown.
 */
package com.billing;

final class InstallThread extends Thread {
	final Activity0 activity;

	InstallThread(Activity0 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (!Activity0.installResources(activity, activity.loader, activity.listener)) { // 如果没有解压到SD卡
				if (activity.loader != null) {
					activity.loader.onFailed();
				}

				Activity0.instance.runOnUiThread(new NoSdCardDialogTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
