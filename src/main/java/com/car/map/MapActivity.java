/*
 * Runs the map selection screen: a cover-flow gallery of maps whose selection drives panels
 * showing lap time, stage attributes, rank badge or lock state for GameState.currentMapId. Regular
 * maps without a record (stage time -1) must be unlocked through a FeeManager payment. Bonus maps
 * are either locked, enterable (time 0) or waiting, in which case a background PeriodicUpdateTask
 * drives a six-hour countdown and a paid ticket skips the wait. All persistent state (coins,
 * current map, stage records, audio flags) lives in static GameState fields shared with other
 * screens. The stateView field remembers which overlay onIndexChanged should hide or show as the
 * gallery moves.
 */
package com.car.map;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.billing.Activity2;
import com.billing.Activity3;
import com.billing.AnalyticsHelper;
import com.billing.ButtonDialog;
import com.billing.GameState;
import com.billing.FeeManager;
import com.billing.RaceGame;
import com.billing.GameState;
import com.billing.GameUtils;
import com.billing.AudioPlayer;
import com.billing.Config2;
import com.billing.PlainDialogBuilder;
import com.billing.ResourceIdsPrimary;
import com.billing.ResourceLookup;
import com.billing.SdkFactory;
import com.billing.TwoButtonDialogBuilder;
import com.car.ui.BaseActivity;
import com.car.ui.GameActivity;
import com.game.App;

import java.util.Date;
import java.util.HashMap;

public class MapActivity extends BaseActivity implements OnIndexChangedListener {
	/**
	 * Payment confirmation dialog for unlocking; kept so showUnlockDialog can refuse to stack a
	 * second copy while one is showing.
	 */
	private Dialog unlockDialog;
	/**
	 * Shared by showStageDialog and showPurchaseDialog, so while either dialog is showing the
	 * other call returns without doing anything.
	 */
	private Dialog tipDialog;
	/**
	 * Overlay that onIndexChanged toggles; each refresh reassigns it to the rank badge, locked
	 * mark, countdown or lock image, or null when nothing should be toggled.
	 */
	private View stateView;
	private CoverFlowGallery gridView;
	/**
	 * Set true just before refreshMapView starts the countdown thread for an unlocked bonus map.
	 */
	boolean countingDown;

	// Seconds left of the six-hour wait that started at startTime
	static long remainingSeconds(long startTime) {
		// 21600000 ms is six hours; for a start one hour ago this gives (21600000 - 3600000) /
		// 1000 = 18000, and the result goes negative once the six hours have passed.
		return (21600000L + startTime - new Date().getTime()) / 1000L;
	}

	/**
	 * Chooses the prompt for the current map: a regular map with no record gets the unlock dialog,
	 * an unlocked bonus map still waiting (time > 0) gets the ticket purchase, and a locked bonus
	 * map gets the stage tip; every other case shows nothing.
	 */
	static void promptForCurrentMap(MapActivity activity) {
		if (!GameUtils.isBonusStage(GameState.currentMapId)) {
			if (GameUtils.getStageTime(GameState.currentMapId) == -1L) {
				activity.showUnlockDialog(GameState.currentMapId);
			}
		} else if (GameUtils.isBonusUnlocked(GameState.currentMapId)) {
			if (GameUtils.getStageTime(GameState.currentMapId) > 0L) {
				activity.showPurchaseDialog();
			}
		} else {
			activity.showStageDialog();
		}
	}

	// Shows the remaining time as h:mm:ss digit images
	static void showCountdown(MapActivity activity, long seconds) {
		ImageView hour = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d670", "t0", App.instance.getPackageName()));
		ImageView tenMinute = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d671", "t0", App.instance.getPackageName()));
		ImageView minute = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d672", "t0", App.instance.getPackageName()));
		ImageView tenSecond = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d673", "t0", App.instance.getPackageName()));
		ImageView second = (ImageView) activity.findViewById(ResourceLookup.resolveResIdInPackage("d674", "t0", App.instance.getPackageName()));
		// Each step peels one digit off; for 3725 seconds: hour 1, rest 125, tens of minutes 0,
		// rest 125, minute 2, rest 5, tens of seconds 0, second 5, giving 1:02:05. Hours take a
		// single image, so the value should stay below ten hours.
		hour.setBackgroundResource(GameUtils.getClockDigitResId((int) (seconds / 3600L)));
		long rest = seconds % 3600L;
		tenMinute.setBackgroundResource(GameUtils.getClockDigitResId((int) rest / 60 / 10));
		rest = rest % 600L;
		minute.setBackgroundResource(GameUtils.getClockDigitResId((int) rest / 60));
		rest = rest % 60L;
		tenSecond.setBackgroundResource(GameUtils.getClockDigitResId((int) rest / 10));
		second.setBackgroundResource(GameUtils.getClockDigitResId((int) (rest % 10L)));
	}

	static void postCountdown(MapActivity activity, View view, long seconds) {
		// View.post queues the task on the UI thread's message queue, so this may be called from a
		// background thread such as the countdown worker.
		view.post(new DelayedUpdateTask(activity, seconds));
	}

	static void grantUnlockReward(MapActivity activity) {
		// Re-syncs stage records, adds 1,500,000 coins, persists GameState, then re-evaluates the
		// locked mark for the current map.
		GameUtils.syncStageRecords();
		GameState.coins = 1500000 + GameState.coins;
		GameState.save(activity.getApplicationContext());
		activity.updateTimerView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplicationContext();

		// GameState must be loaded before the layout is built, because the gallery selection and
		// later refreshes read its fields.
		GameState.load();
		if (GameUtils.allStagesOpen) {
			GameUtils.syncStageRecords();
		}

		final int VER_HOLDER = ResourceLookup.resolveResIdInPackage("d405", "t3", App.instance.getPackageName());
		final int ID_GALLERY = ResourceLookup.resolveResIdInPackage("d664", "t0", App.instance.getPackageName());
		int screenType = GameUtils.getScreenWidthClass();
		// Only the three width classes 1040, 640 and 480 are handled; 640 and 480 share one layout
		// and differ only in gallery spacing, and any other class throws.
		switch (screenType) {
		case 1040:
			setContentView(ResourceLookup.resolveResIdInPackage("d404", "t3", App.instance.getPackageName()));
			gridView = (CoverFlowGallery) findViewById(ID_GALLERY);
			gridView.setSpacing(280);
			break;
		case 640:
			setContentView(VER_HOLDER);
			gridView = (CoverFlowGallery) findViewById(ID_GALLERY);
			gridView.setSpacing(150);
			break;
		case 480:
			setContentView(VER_HOLDER);
			gridView = (CoverFlowGallery) findViewById(ID_GALLERY);
			gridView.setSpacing(40);
			break;
		default:
			throw new RuntimeException("screenType is error" + screenType);
		}
		GalleryImageAdapter adapter = new GalleryImageAdapter(this);
		gridView.setAdapter(adapter);
		adapter = new GalleryImageAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setSelection(GameState.selectedIndex);// 定位起始显示的地图索引
		gridView.setAnimationDuration(100);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A Bundle returns 0 for a missing "state" key, so extras without it land in the
			// default branch and throw; 1, -1 and -2 reopen the unlock, stage tip or purchase
			// dialog on entry.
			int state = extras.getInt("state");
			switch (state) {
			case 1:
				showUnlockDialog(GameState.currentMapId);
				break;
			case -1:
				showStageDialog();
				break;
			case -2:
				showPurchaseDialog();
				break;
			default:
				throw new RuntimeException("编号错误====" + state);
			}
		}

		// Listeners are attached after the initial selection and any entry dialog.
		gridView.setOnItemSelectedListener(new ItemSelectedListener(this));

		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setListener(this);

		findViewById(ResourceLookup.resolveResIdInPackage("d578", "t0", App.instance.getPackageName())).setOnClickListener(new OpenActivityClickListener(this));
	}

	final void showUnlockDialog(final int i) {
		if (unlockDialog != null && unlockDialog.isShowing()) {
			return;
		}

		// With confirmPayment off the payment starts immediately; otherwise the user must first
		// accept a dialog whose positive listener receives the map id.
		if (!Config2.confirmPayment) {
			promptUnlockMap(i);
		} else {
			PlainDialogBuilder b = new PlainDialogBuilder(MapActivity.this);
			b.setPositiveListener(new DismissAndSelectListener(this, i));
			b.setNegativeListener(new DismissDialogListener(this));
			unlockDialog = b.create();
			unlockDialog.show();
		}
	}

	final void promptUnlockMap(final int i) {
		// Logs the event, then asks FeeManager to charge; the map id travels in ActionCallback so
		// the result can be applied to the map that was chosen.
		SdkFactory.userInfo.logEvent("解锁地图");
		FeeManager fm = FeeManager.getInstance();
		fm.pay("解锁地图", 500, "02", "开启全部赛道，体验华丽飙车乐趣！" + "同时赠送150万金币大礼包，仅需5元！", new ActionCallback(this, i));
	}

	final void showTicketPrompt() {
		FeeManager fm = FeeManager.getInstance();
		// Ticket payment for a bonus map still counting down; FlagAndRefreshCallback handles the
		// outcome.
		fm.pay("黄金赛道具：门票", 200, "06", "时间未到，花费2元即可直接进入！", new FlagAndRefreshCallback(this));
	}

	final void showStageDialog() {
		if (tipDialog != null && tipDialog.isShowing()) {
			return;
		}
		ButtonDialog b = new ButtonDialog(MapActivity.this);
		b.setPositiveListener(new HideDialogListener(this));
		tipDialog = b.create();
		tipDialog.show();
	}

	private void refreshLayout() {
		// Used only for bonus maps: resets the rank badge, reward layout and locked mark to GONE,
		// then shows either the locked shape or the map's slot value.
		final int ID_STAGE_VALUE = ResourceIdsPrimary.getStageValueId();
		final View mapShapeView = findViewById(ResourceIdsPrimary.getMapShapeId());
		ViewGroup rewardView = (ViewGroup) findViewById(ResourceIdsPrimary.getRewardLayoutId());
		View winLayout = findViewById(ResourceIdsPrimary.getRankBadgeId());
		View countView = findViewById(ResourceIdsPrimary.getLockedMarkId());
		winLayout.setVisibility(View.GONE);
		rewardView.setVisibility(View.GONE);
		countView.setVisibility(View.GONE);

		boolean unlocked = GameUtils.isBonusUnlocked(GameState.currentMapId);
		if (!unlocked) {
			mapShapeView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d108", "t1", App.instance.getPackageName()));
			findViewById(ID_STAGE_VALUE).setVisibility(View.GONE);
		} else {
			ViewGroup numberLayout = (ViewGroup) findViewById(ResourceIdsPrimary.getStageValueId());
			int slotValue = 0;
			// Only map ids 50, 51 and 52 have a slot value; any other unlocked bonus id shows 0.
			switch (GameState.currentMapId) {
			case 50:
				slotValue = GameState.slot50Value;
				break;
			case 51:
				slotValue = GameState.slot51Value;
				break;
			case 52:
				slotValue = GameState.slot52Value;
				break;
			}
			GameUtils.showNumberImages(numberLayout, getApplicationContext(), slotValue, 1);
			mapShapeView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d306", "t1", App.instance.getPackageName()));
			findViewById(ID_STAGE_VALUE).setVisibility(View.VISIBLE);
		}
		mapShapeView.setVisibility(View.VISIBLE);
	}

	protected final void refreshMapView() {
		boolean bonus = GameUtils.isBonusStage(GameState.currentMapId);
		if (!bonus) {
			// A time of -1 means no record, so the digits show 00:00 instead.
			long time = GameUtils.getStageTime(GameState.currentMapId);
			ImageView ten_minute = (ImageView) findViewById(ResourceLookup.resolveResIdInPackage("d679", "t0", App.instance.getPackageName()));
			ImageView minute = (ImageView) findViewById(ResourceLookup.resolveResIdInPackage("d680", "t0", App.instance.getPackageName()));
			ImageView ten_second = (ImageView) findViewById(ResourceLookup.resolveResIdInPackage("d681", "t0", App.instance.getPackageName()));
			ImageView second = (ImageView) findViewById(ResourceLookup.resolveResIdInPackage("d682", "t0", App.instance.getPackageName()));
			if (time != -1L) {
				GameUtils.showMinuteSecondDigits(ten_minute, minute, ten_second, second, time, 2);
			} else {
				GameUtils.showMinuteSecondDigits(ten_minute, minute, ten_second, second, 0L, 2);
			}

			ViewGroup cion = (ViewGroup) findViewById(ResourceLookup.resolveResIdInPackage("d683", "t0", App.instance.getPackageName()));
			// Attribute indexes 1, 2 and 3 each fill one number panel; a negative result means the
			// map id was not recognised and aborts with an exception.
			int attribute = GameUtils.getStageAttribute(GameState.currentMapId, 1);
			if (attribute >= 0) {
				GameUtils.showNumberImages(cion, getApplicationContext(), attribute, 1);
			} else {
				throw new RuntimeException("地图索引错误！");
			}

			ViewGroup kmh = (ViewGroup) findViewById(ResourceLookup.resolveResIdInPackage("d684", "t0", App.instance.getPackageName()));
			attribute = GameUtils.getStageAttribute(GameState.currentMapId, 2);
			if (attribute >= 0) {
				GameUtils.showNumberImages(kmh, getApplicationContext(), attribute, 1);
			} else {
				throw new RuntimeException("地图索引错误！");
			}

			ViewGroup maxLevl = (ViewGroup) findViewById(ResourceLookup.resolveResIdInPackage("d685", "t0", App.instance.getPackageName()));
			attribute = GameUtils.getStageAttribute(GameState.currentMapId, 3);
			if (attribute >= 0) {
				GameUtils.showNumberImages(maxLevl, getApplicationContext(), attribute, 1);
			} else {
				throw new RuntimeException("地图索引错误！");
			}
			// updateTimerView sets stateView, but the rank step below runs afterwards and assigns
			// it again, so the rank step's value is the one that remains.
			updateTimerView();

			int rankBadgeId = ResourceIdsPrimary.getRankBadgeId();
			if (GameUtils.getStageTime(GameState.currentMapId) != -1L) {
				int rank = GameUtils.getStageRanking(GameState.currentMapId);
				stateView = findViewById(rankBadgeId);
				// Ranks 1 to 3 each get their own badge image; any other rank hides the badge and
				// leaves nothing for onIndexChanged to toggle.
				switch (rank) {
				case 1:
					stateView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d315", "t1", App.instance.getPackageName()));
					stateView.setVisibility(View.VISIBLE);
					break;
				case 2:
					stateView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d316", "t1", App.instance.getPackageName()));
					stateView.setVisibility(View.VISIBLE);
					break;
				case 3:
					stateView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d317", "t1", App.instance.getPackageName()));
					stateView.setVisibility(View.VISIBLE);
					break;
				default:
					stateView.setVisibility(View.GONE);
					stateView = null;
					break;
				}
			} else {
				findViewById(rankBadgeId).setVisibility(View.GONE);
				stateView = null;
			}

			final View mapShapeView = findViewById(ResourceIdsPrimary.getMapShapeId());
			ViewGroup rewardView = (ViewGroup) findViewById(ResourceIdsPrimary.getRewardLayoutId());
			View lockImageView = findViewById(ResourceIdsPrimary.getLockImageId());
			View countView = findViewById(ResourceIdsPrimary.getCountdownId());
			findViewById(ResourceIdsPrimary.getStageValueId()).setVisibility(View.GONE);
			countView.setVisibility(View.GONE);
			mapShapeView.setVisibility(View.GONE);
			lockImageView.setVisibility(View.GONE);
			rewardView.setVisibility(View.VISIBLE);
		} else { // 黄金赛道
			// For bonus maps this variable holds the lock image view, which is shown only while
			// the map is locked.
			View mapShapeView = findViewById(ResourceIdsPrimary.getLockImageId());
			final boolean unlocked = GameUtils.isBonusUnlocked(GameState.currentMapId);
			if (unlocked) {
				mapShapeView.setVisibility(View.GONE);
				final View imageView = findViewById(ResourceLookup.resolveResIdInPackage("d668", "t0", App.instance.getPackageName()));
				if (GameUtils.getStageTime(GameState.currentMapId) == 0) {// 可进入
					imageView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d302", "t1", App.instance.getPackageName()));
				} else {// 倒计时
					imageView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d307", "t1", App.instance.getPackageName()));
				}

				long stageTime = 0L;
				int i = 0;
				// Linear search of stageRecords for the entry whose "id" equals the current map;
				// its "time" value seeds the countdown, and reaching the end without a match
				// throws.
				for (; i < GameState.stageRecords.size(); i++) {
					if (Integer.parseInt(((HashMap) GameState.stageRecords.get(i)).get("id").toString()) == GameState.currentMapId) {
						stageTime = Long.parseLong(((HashMap) GameState.stageRecords.get(i)).get("time").toString());
						break;
					}
				}
				if (i >= GameState.stageRecords.size()) {
					throw new RuntimeException("错误的地图id: " + GameState.currentMapId);
				}
				// Each refresh of an unlocked bonus map starts a new thread running
				// PeriodicUpdateTask with the record's time and the state image.
				countingDown = true;
				new Thread(new PeriodicUpdateTask(this, stageTime, imageView)).start();

				View countView = findViewById(ResourceIdsPrimary.getCountdownId());
				countView.setVisibility(View.VISIBLE);
				stateView = countView;
			} else {// 未解锁
				mapShapeView.setVisibility(View.VISIBLE);
				stateView = mapShapeView;
			}
			// Runs after the countdown or lock state is set so the slot value and shape reflect
			// the same map.
			refreshLayout();
		}
	}

	final void updateTimerView() {
		View lockedMarkView = findViewById(ResourceIdsPrimary.getLockedMarkId());
		long time = GameUtils.getStageTime(GameState.currentMapId);
		// A stage time of -1 means no record, so the locked mark is shown and becomes the toggled
		// overlay.
		if (time == -1L) {
			lockedMarkView.setVisibility(View.VISIBLE);
			stateView = lockedMarkView;
		} else {
			lockedMarkView.setVisibility(View.GONE);
			stateView = null;
		}
	}

	@Override
	protected void onResume() {
		int coins = GameState.coins;
		ViewGroup coinLayout = (ViewGroup) findViewById(ResourceLookup.resolveResIdInPackage("d659", "t0", App.instance.getPackageName()));

		GameUtils.showNumberImages(coinLayout, getApplicationContext(), coins, 1);
		// Starts menu music only when nothing is playing, so returning from another screen with
		// music still running does not restart it.
		if (!AudioPlayer.getInstance().isPlaying()) {
			AudioPlayer.getInstance().play(ResourceIdsPrimary.getMenuMusicId());
			AudioPlayer.getInstance().resume();
		}
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		// back(View) sets internalNavigation before finishing, so that one pause keeps the music
		// running; the flag is cleared so later pauses stop audio again.
		if (!GameState.internalNavigation) {
			AudioPlayer.getInstance().pause();
		}
		GameState.internalNavigation = false;
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	public void onIndexChanged(int index) {
		if (stateView != null) {
			// Index 2 hides the current overlay and index 1 shows it; any other index leaves it
			// unchanged.
			if (index == 2) {
				stateView.setVisibility(View.GONE);
			}
			if (index == 1) {
				stateView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void back(View view) {
		Intent intent = new Intent(getApplicationContext(), Activity2.class);
		startActivity(intent);
		// Set before finish so the onPause that follows does not pause the music.
		GameState.internalNavigation = true;
		finish();
	}

	public void shop(View view) {
		Activity3.launch(this, 3);
	}

	public void next(View view) {
		long time = GameUtils.getStageTime(GameState.currentMapId);
		// No record (-1) sends the user to unlocking; a regular map with a record opens the game
		// directly.
		if (time != -1L) {
			boolean bonus = GameUtils.isBonusStage(GameState.currentMapId);
			if (bonus) {
				boolean unlocked = GameUtils.isBonusUnlocked(GameState.currentMapId);
				if (!unlocked) {
					// 黄金赛道
					showStageDialog();
				} else {
					// An unlocked bonus map is enterable only when its time is 0; otherwise the
					// ticket purchase is offered.
					if (GameUtils.getStageTime(GameState.currentMapId) != 0) {
						showPurchaseDialog();
						return;
					}
					// RaceGame.paused mirrors bonusEnabled before the game starts.
					if (!GameState.bonusEnabled) { // 游戏不暂停
						RaceGame.paused = false;
					} else {
						RaceGame.paused = true;
					}

					openGame();
				}
			} else {
				openGame();
			}
		} else {
			showUnlockDialog(GameState.currentMapId);
			return;
		}
	}

	final void showPurchaseDialog() {
		if (tipDialog != null && tipDialog.isShowing()) {
			return;
		}

		// Mirrors showUnlockDialog: payment starts directly when confirmPayment is off, otherwise
		// a two-button dialog asks first.
		if(!Config2.confirmPayment) {
			showTicketPrompt();
		}else
		{
			TwoButtonDialogBuilder b = new TwoButtonDialogBuilder(MapActivity.this);
			b.setNegativeListener(new CloseDialogListener(this));
			b.setPositiveListener(new DismissAndRefreshListener(this));
			tipDialog = b.create();
			tipDialog.show();
		}
	}

	@Override
	public void onBackPressed() {
	}

	final void openGame() {
		Intent intent = new Intent(getApplicationContext(), GameActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing GameActivity instance; this
		// screen then finishes, and because internalNavigation is not set, onPause pauses the
		// music.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy so the screen cleanup happens once the activity is torn down.
		GameUtils.clearScreen(this);
	}

}
