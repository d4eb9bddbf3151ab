package com.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.car.ui.MainActivity;

import java.io.File;
import java.io.IOException;

/**
 * Launch screen: unpacks the race data set into AssetStorage.assetDir while a progress bar shows,
 * then opens the main menu. Without a usable SD card the no-SD-card dialog shows instead.
 */
public class Activity0 extends Activity {
	/** The data set, packed by the build as a class-loader resource. */
	private static final String DATA_RESOURCE = "data.zip";

	/**
	 * Set in onCreate, so the static helpers always act on the most recently created launch
	 * screen.
	 */
	public static Activity0 instance;

	/** Told when the install fails; none is set. */
	Loader loader;
	ProgressListener listener;
	private ProgressBar progressBar;

	interface Loader {
		void onFailed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before the install thread starts, because the thread and openNextScreen both
		// reach the activity through this field.
		instance = this;
		setContentView(ResourceLookup.resolveResId("d397", "t3"));
		progressBar = (ProgressBar) findViewById(ResourceLookup.resolveResId("d780", "t0"));
		// Created before the thread starts, so installResources sees it when it reads
		// activity.listener.
		listener = new UiCallbacks(this);
		new InstallThread(this).start();
	}

	void showProgress(int progress) {
		progressBar.setProgress(progress);
	}

	/**
	 * Needs onCreate to have run first. Finishing here keeps the launch screen out of the back
	 * stack.
	 */
	static void openNextScreen() {
		instance.startActivity(new Intent(instance, MainActivity.class));
		instance.finish();
	}

	/**
	 * False when there is no usable SD card or the data set can't be unpacked.
	 */
	static boolean installResources(Activity0 activity, Loader loader, ProgressListener listener) {
		if (!AssetStorage.isExternalStorageMounted()) {
			return false;
		}
		// The resource is copied into the cache directory first, because the extractor reads from
		// a file.
		File zip = new File(activity.getCacheDir(), DATA_RESOURCE);
		if (!ResourceCopier.copyResource(DATA_RESOURCE, zip.getPath(), activity)) {
			return false;
		}
		try {
			// An IOException part way through ends the install as failed, and files already
			// written stay.
			new ZipExtractor().extractZip(zip, AssetStorage.assetDir, listener);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
