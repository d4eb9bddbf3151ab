/*
 * Hosts a race screen, built only after MainActivity has launched. onCreate inflates the layout,
 * creates the GameViewManager singleton and binds the game, whose engine, loader and surface view
 * are then reached through getGame(). Engine messages reach handleGameMessage, which pauses,
 * resumes, restarts, advances to the next stage or leaves for another screen. Once exitToMenu sets
 * the exiting flag, every later message is dropped. The static paused flag is raised in onPause
 * and cleared by endSession, by regaining focus or by onDestroy. wakeWaiters releases threads
 * blocked on the BannerView class monitor.
 */
package com.car.ui;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.billing.Activity4;
import com.billing.AnalyticsHelper;
import com.billing.GameState;
import com.billing.AudioPlayer;
import com.billing.BannerView;
import com.billing.ChargeType;
import com.billing.Config2;
import com.billing.Counter;
import com.billing.FeeManager;
import com.billing.GameState;
import com.billing.GameUtils;
import com.billing.GameStage;
import com.billing.EngineState;
import com.billing.GameViewManager;
import com.billing.LoadingTask;
import com.billing.Log2;
import com.billing.LogWriter;
import com.billing.PreloadTask;
import com.billing.RaceGame;
import com.billing.RenderSetup;
import com.billing.ResourceIdsPrimary;
import com.billing.ResourceLookup;
import com.billing.SceneFactory;
import com.billing.SceneLifecycle;
import com.billing.SceneProvider;
import com.billing.SdkConfig;
import com.billing.SdkFactory;
import com.billing.Tracker;
import com.billing.ConfigUpdater;
import com.car.map.MapActivity;
import com.car.utils.GameManager;
import com.game.App;

public class GameActivity extends com.car.utils.GameActivity {

	/**
	 * Holds the running instance from onCreate until onDestroy clears it, so other code can reach
	 * the activity statically.
	 */
	public static Activity current = null;
	/**
	 * Once true, handleGameMessage ignores all messages, so nothing can start another activity
	 * after finish() has been called.
	 */
	private boolean exiting = false;
	public static boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AnalyticsHelper.trackGameProgress(this, 1);
		AnalyticsHelper.trackRaceRank(this, 12, 0);
		Counter.count = 0;
		Log2.flush();
		// On this path super.onCreate is never called. The app restarts at MainActivity, and the
		// process ends instead of building the game.
		boolean shouldRedirect = !MainActivity.launched;
		if (shouldRedirect) {
			Log2.flush();
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			System.exit(0);
		} else {
			super.onCreate(savedInstanceState);
			if (Config2.chargeType != ChargeType.COOEE) {
				FeeManager.getInstance().setContext(this);
			}
			current = this;
			exiting = false;
			setContentView(ResourceLookup.resolveResIdInPackage("d403", "t3", App.instance.getPackageName()));
			GameViewManager.createSingleton(this);
			bindGame();
		}
	}

	@Override
	protected void onStop() {
		Log2.flush();
		super.onStop();
	}

	@Override
	protected final void onGameExit() {
		Log2.flush();
		Log2.flush();
		// The engine stops asynchronously. GameEventListener unloads the race once the controller
		// reports that it has stopped.
		getGame().getEngine().getController().exit(new GameEventListener(this));
		Log2.flush();
		GameViewManager.getInstance().release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log2.flush();
		current = null;
		paused = false;
		// Empties and hides the content view so the GL surface and its layout are dropped with the
		// activity.
		ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
		viewGroup.removeAllViews();
		viewGroup.setVisibility(View.GONE);
		System.gc();
	}

	@Override
	protected final void handleGameMessage(Message msg) {
		if (!exiting) {
			switch (msg.what) {
			// Pauses the engine and audio. The exit dialog is shown only when arg1 is 1, so any
			// other value just pauses.
			case 3400:
				Log2.flush();
				stopSession();
				boolean shouldExit = msg.arg1 == 1;
				if (shouldExit) {
					GameViewManager.getInstance().showExitDialog();
					Log2.flush();
				}
				break;
			case 3401:
				AudioPlayer.getInstance().resume();
				endSession();
				GameViewManager.getInstance().startWorker();
				break;
			// Restart: resumes play, passes 3402 to the controller registered under "CAR" (the
			// same name getGameName returns), then resets the view state and shows the entry
			// prompt again.
			case 3402:
				Log2.flush();
				endSession();
				(GameManager.getGameController("CAR")).onEvent(3402);
				GameViewManager.getInstance().resetState();
				GameViewManager.getInstance().showEntryPrompt();
				break;
			// 3502 is accepted and ignored. Any id without a case throws, so a new message id
			// needs its own case here.
			case 3502:
				break;
			case 3501:
				Log2.flush();
				exitToMenu();
				Intent launch = new Intent(getApplicationContext(), Activity4.class);
				// Activity4 receives the current page index so it opens on the same page.
				launch.putExtra("index", GameState.currentPage);
				startActivity(launch);
				break;
			case 3500:
				Log2.flush();
				exitToMenu();
				Intent mapIntent = new Intent(getApplicationContext(), MapActivity.class);
				startActivity(mapIntent);
				break;
			case 3503:
				endSession();
				next();
				break;
			default:
				throw new RuntimeException((new StringBuilder("undefined msg: ")).append(msg.what).toString());
			}
		}
	}

	/**
	 * Advances to the next stage. The map id comes from getNextStage, while selectedIndex wraps to
	 * 0 after the last stage; for example, with 5 stages, index 4 becomes 0. Status 0 reloads the
	 * race in this activity. Any other status leaves for MapActivity, passing the status as the
	 * "state" extra.
	 */
	private void next() {
		int nextStage = GameUtils.getNextStage();
		GameState.currentMapId = nextStage;
		if (GameState.selectedIndex == GameState.stages.size() - 1) {
			GameState.selectedIndex = 0;
		} else {
			GameState.selectedIndex++;
		}
		int status = GameUtils.getStageStatus(nextStage);
		if (status == 0) {
			AnalyticsHelper.trackRaceRank(this, 12, 0);
			if (GameUtils.isBonusStage(GameState.currentMapId)) {
				Toast.makeText(this, "进入黄金赛道", Toast.LENGTH_SHORT).show();
				// On a bonus stage, RaceGame.paused simply mirrors GameState.bonusEnabled.
				if (GameState.bonusEnabled) {
					LogWriter.write();
					RaceGame.paused = true;
				} else {
					LogWriter.write();
					RaceGame.paused = false;
				}
			} else {
				Toast.makeText(this, (new StringBuilder("进入第")).append(GameState.currentMapId).append("赛道").toString(), Toast.LENGTH_SHORT).show();
			}
			// The old view manager is released before a new singleton is created, so the reload
			// uses a fresh one bound to this activity.
			GameViewManager.getInstance().release();
			GameViewManager.createSingleton(this);
			getGame().getLoader().load();
		} else {
			exitToMenu();
			Intent intent = new Intent(getApplicationContext(), MapActivity.class);
			intent.putExtra("state", status);
			startActivity(intent);
		}
	}

	private void stopSession() {
		getGame().getEngine().getController().pause();
		AudioPlayer.getInstance().pause();
	}

	/**
	 * Java requires holding the monitor to call notifyAll, so the notify sits inside a
	 * synchronized block on the same class object the waiters use.
	 */
	private static void wakeWaiters() {
		synchronized (BannerView.class) {
			Log2.flush();
			BannerView.class.notifyAll();
		}
	}

	/**
	 * Resumes audio and the engine, wakes the waiters and clears paused. Messages 3401, 3402 and
	 * 3503 all pass through it.
	 */
	private void endSession() {
		AudioPlayer audioPlayer = AudioPlayer.getInstance();
		audioPlayer.resume();
		Log2.flush();
		getGame().getEngine().getController().resume();
		wakeWaiters();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		Tracker tracker = SdkFactory.eventTracker;
		AnalyticsHelper.onPause(this);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected final void pauseGame() {
		Log2.flush();
		// Does nothing when the engine is already paused or the preload stage is showing, so
		// repeated calls do not reopen the exit dialog.
		boolean shouldPause = getGame().getEngine().getController().getState() != EngineState.PAUSE && !PreloadTask.isShowing();
		if (shouldPause) {
			stopSession();
			GameViewManager.getInstance().showExitDialog();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		LogWriter.write();
		// Regaining focus after a pause only wakes the waiters and clears the flag. The engine
		// itself is resumed elsewhere.
		if (paused && hasFocus) {
			LogWriter.write();
			wakeWaiters();
			paused = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected final void resumeGame() {
		boolean isShowing = PreloadTask.isShowing();
		// While the preload stage is showing, the engine is not restored.
		if (!isShowing) {
			getGame().getEngine().getController().restore();
		}
	}

	@Override
	public final void onReady() {
		super.onReady();
		Log2.flush();
		// Posting to the surface view defers the start to the UI thread's queue, after onReady
		// returns.
		getGame().getSurfaceView().post(new GameStartRunnable(this));
	}

	/**
	 * Sets exiting before finish() so handleGameMessage drops any messages still queued, and
	 * switches the audio back to menu music.
	 */
	private void exitToMenu() {
		exiting = true;
		int resId = ResourceIdsPrimary.getMenuMusicId();
		AudioPlayer.getInstance().play(resId);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Tracker tracker = SdkFactory.eventTracker;
		SdkConfig config = SdkFactory.config;
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected final GameStage getStage() {
		return new PreloadTask();
	}

	@Override
	protected final ConfigUpdater getUpdater() {
		return new RenderSetup();
	}

	@Override
	protected final void attachView(GLSurfaceView surfaceView) {
		RelativeLayout attachView = (RelativeLayout) findViewById(ResourceLookup.resolveResIdInPackage("d655", "t0", App.instance.getPackageName()));
		attachView.addView(surfaceView);
	}

	@Override
	protected final SceneLifecycle getLifecycle() {
		return new LoadingTask();
	}

	@Override
	protected final SceneProvider getAssetLoader() {
		return new SceneFactory();
	}

	@Override
	protected final String getGameName() {
		return "CAR";
	}
}
