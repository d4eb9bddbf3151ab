/*
 * Runs the loading stage: shows a full-screen progress dialog, loads images, a model and sounds in
 * loadInBackground while publishing progress as numeric strings, and closes the dialog in
 * dismissLoading. The dialog and progress bar are static fields shared by the static methods and
 * the instance, so show must run before any progress update.
 */
package com.billing;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.car.ui.GameActivity;
import com.game.App;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

/**
 * 预加载资源的异步任务
 */
public final class PreloadTask extends GameStage {

	/** 进度条 */
	private static ProgressBar progressBar = null;
	/** 对话框对象 */
	private static Dialog loadingDialog = null;

	/**
	 * Stops audio, closes the dialog if one is open and nulls both fields, so isShowing then
	 * returns false; with no dialog open it still stops audio and writes the log.
	 */
	public static void dismissLoading() {
		AudioPlayer.getInstance().stop();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		progressBar = null;
		loadingDialog = null;
		LogWriter.write();
	}

	public static void setProgress(int value) {
		// Needs a prior show; after dismissLoading progressBar is null and this throws
		// NullPointerException.
		progressBar.setProgress(value);
	}

	public static void show(Context context) {

		// Window size comes from the display so the dialog covers the whole screen, and the flag
		// keeps the screen on while loading.
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
		params.width = width;
		params.height = height;
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

		ProgressDialogBuilder dialogBuilder = new ProgressDialogBuilder(context);
		loadingDialog = dialogBuilder.create();
		loadingDialog.getWindow().setAttributes(params);
		loadingDialog.show();
		progressBar = (ProgressBar) dialogBuilder.view.findViewById(ResourceIdsPrimary.getProgressBarId());
		LogWriter.write();
	}

	public static boolean isShowing() {
		return loadingDialog != null;
	}

	@Override
    protected final void onLoadProgress(String... values) {
    	/** 获得当前进度 */
    	int current = Integer.parseInt(values[0]);
    	// Reads progressBar without a null check, so show must come first; values[0] must be an
    	// integer string such as "5", or the parse above throws NumberFormatException.
    	progressBar.setProgress(current);
    }
    @Override
    protected final Boolean loadInBackground() {
    	int background = ResourceIdsPrimary.getResIdC();
		///////////////////////////////////////预加载图片

		ModelLoader snd = ResourceManager.modelLoader;
		snd.loadGroup("preload res", "preload/preload.xml");

		Texture tex = new Texture(8, 8, RGBColor.a);
		com.threed.jpct.ak.a().a("fire", tex);


		// Progress goes 3, 5 and 8 across these steps, passed as strings that onLoadProgress
		// parses.
		publishProgress(new String[] { "3" });

		/** 载入爆炸对象 */

		Object3D baozha = com.threed.jpct.ah.b(10.0F);
		// The object made above is registered with object3DLoader under the name "baozha".
		ResourceManager.object3DLoader.add("baozha", baozha);
		publishProgress(new String[] { "5" });

		///////////////////////////////////////预加载声音

		/** 预顺序载入声音 */
		if (!SoundPlayer.getInstance().isLoaded(background)) {
			// Runs only when the first id is not loaded yet, so if it already is, the whole sound
			// group is skipped even if others are not.
			SoundPlayer.getInstance().load(background);
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getWinSoundId());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getLoseSoundId());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getSpeedBarSoundId());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getMineHitSoundId());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getMissileSoundId());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getThunderSoundId());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getSpeedTriggerSoundId());
			SoundPlayer.getInstance().load(ResourceLookup.resolveResIdInPackage("d410", "t4", App.instance.getPackageName()));
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getResIdK());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getBannerSoundId());
			SoundPlayer.getInstance().load(ResourceLookup.resolveResIdInPackage("d409", "t4", App.instance.getPackageName()));
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getResIdM());

			SoundPlayer.getInstance().load(ResourceIdsPrimary.getResIdN());
			SoundPlayer.getInstance().load(ResourceIdsPrimary.getResIdO());
		}

		publishProgress(new String[] { "8" });


		return true;
    }
    /**
     * Shows the dialog on the thread that runs onLoadStart; LoadingTask instead shows it through
     * PreloadRunnable.
     */
    @Override
    protected final void onLoadStart(){
    	PreloadTask.show(GameActivity.current);
    }

}
