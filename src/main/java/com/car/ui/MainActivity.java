/*
 * Main menu screen. onCreate marks the app as launched, runs setup once per process, starts the
 * menu music or mutes all audio according to GameState.musicOn, and shows either the gift view or
 * the normal view. It also grants random items when an hour or more has passed since the last
 * reward time. Its button handlers open other activities and set GameState.internalNavigation,
 * which onPause reads to decide whether to pause the music. While Config2.debug is set, it builds
 * a debug options menu that DebugMenu handles.
 */
package com.car.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Toast;

import com.billing.About;
import com.billing.Activity2;
import com.billing.Activity5;
import com.billing.AnalyticsHelper;
import com.billing.GameState;
import com.billing.AudioPlayer;
import com.billing.CarConfigLoader;
import com.billing.Config2;
import com.billing.RenderConfig;
import com.billing.ExitDialogHelper;
import com.billing.GameState;
import com.billing.GameUtils;
import com.billing.Help;
import com.billing.ItemsDialogBuilder;
import com.billing.Log2;
import com.billing.ResourceIdsPrimary;
import com.billing.ResourceLookup;
import com.billing.ScreenInfo;
import com.billing.SdkFactory;
import com.billing.SoundPlayer;
import com.game.App;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class MainActivity extends BaseActivity {

	/**
	 * Static, so the block it guards runs only once per process even when this activity is
	 * recreated.
	 */
	private static boolean shortcutCreated = false;
	/**
	 * BaseActivity and GameActivity restart the app at this activity while this flag is false.
	 */
	public static boolean launched;
	private DebugMenu debugMenu;
	/**
	 * Maps "item1" to "item3" to the counts granted in onCreate, and is passed to
	 * ItemsDialogBuilder for display.
	 */
	HashMap rewardItems;

	public MainActivity() {
		rewardItems = new HashMap();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already true when any later activity checks it.
		launched = true;
		RenderConfig.wireframe = Config2.debug;
		super.onCreate(savedInstanceState);
		if (!shortcutCreated) {
			ScreenInfo.init(getApplicationContext());
			getApplicationContext();
			CarConfigLoader.init();
			// A missing "player" file marks a first run. The player is created, and a launcher
			// shortcut broadcast is sent with "duplicate" set to false.
			boolean firstRun = !GameUtils.fileExists("player", this);
			if (firstRun) {
				Log2.flush();
				GameState.createPlayer(this);
				Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				intent.putExtra("duplicate", false);
				String name = getString(ResourceLookup.resolveResIdInPackage("d427", "t5", App.instance.getPackageName()));
				intent.putExtra("android.intent.extra.shortcut.NAME", name);
				android.os.Parcelable parcel = Intent.ShortcutIconResource.fromContext(this, ResourceLookup.resolveResIdInPackage("d141", "t1", App.instance.getPackageName()));
				intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", parcel);
				Intent launchIntent = (new Intent(this, getClass())).setAction("android.intent.action.MAIN");
				intent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
				sendBroadcast(intent);
			}
			GameState.load(this);
			GameState.save(this);
			shortcutCreated = true;
		}
		if (Config2.debug) {
			debugMenu = new DebugMenu();
		}
		int resId = ResourceIdsPrimary.getSelectSoundId();
		AudioPlayer.createSingleton(getApplicationContext());
		SoundPlayer.createSingleton(getApplicationContext());
		// The select sound is loaded only if the SoundPlayer does not already have it.
		if (!SoundPlayer.getInstance().isLoaded(resId)) {
			SoundPlayer.getInstance().load(resId);
		}
		if (GameState.musicOn) {
			if (!AudioPlayer.getInstance().isPlaying()) {
				AudioPlayer.getInstance().play(ResourceIdsPrimary.getMenuMusicId());
			}
		} else {
			AudioPlayer.getInstance().disable();
			SoundPlayer.getInstance().disable();
		}
		// 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
		getWindow().addFlags(128);
		setContentView(ResourceLookup.resolveResIdInPackage("d402", "t3", App.instance.getPackageName()));
		View normalView = findViewById(ResourceIdsPrimary.getNormalViewId());
		View giftView = findViewById(ResourceIdsPrimary.getGiftViewId());
		if (GameState.newPlayerGift) {
			// 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views shows.
			giftView.setVisibility(0);
			normalView.setVisibility(8);
		} else {
			giftView.setVisibility(8);
			normalView.setVisibility(0);
		}
		long lastReward = GameState.lastRewardTime;
		long now = (new Date()).getTime();
		// Zero means no reward time has been stored yet. It is set to now and saved, so the first
		// reward comes an hour later.
		if (lastReward == 0L) {
			GameState.lastRewardTime = now;
			recordRewardTime();
			lastReward = now;
		}
		// 3600000 ms is one hour. For example, a last reward 59 minutes ago grants nothing, and 61
		// minutes ago grants one.
		boolean hasRewards = now - lastReward >= 3600000;
		if (hasRewards) {
			AnalyticsHelper.trackGameProgress(this, 2);
			Random random = new Random();
			// nextInt(3) + 1 yields 1 to 3, so the default case cannot be reached.
			int rewardType = random.nextInt(3) + 1;
			switch (rewardType) {
			case 1:
				int count = random.nextInt(5) + 1;
				GameState.speedPropCount += count;
				rewardItems.put("item1", Integer.valueOf(count));
				rewardItems.put("item2", Integer.valueOf(0));
				rewardItems.put("item3", Integer.valueOf(0));
				break;
			case 2:
				count = random.nextInt(5) + 1;
				// The second count is drawn from 1 to max(1, 5 - count). With count 2 it ranges
				// from 1 to 3, and with count 5 it is always 1.
				int count2 = random.nextInt(Math.max(1, 5 - count)) + 1;
				GameState.speedPropCount += count;
				GameState.missilePropCount += count2;
				rewardItems.put("item1", Integer.valueOf(count));
				rewardItems.put("item2", Integer.valueOf(count2));
				rewardItems.put("item3", Integer.valueOf(0));
				break;
			case 3:
				// The bounds keep every nextInt argument at 1 or more and the total at 5 or less.
				// For example, count 3 forces count2 to 1, and count3 to 1 (5 - 1 - 3 = 1).
				count = random.nextInt(3) + 1;
				count2 = random.nextInt((5 - count) - 1) + 1;
				int count3 = random.nextInt((5 - count2) - count) + 1;
				GameState.speedPropCount += count;
				GameState.missilePropCount += count2;
				GameState.thunderPropCount += count3;
				rewardItems.put("item1", Integer.valueOf(count));
				rewardItems.put("item2", Integer.valueOf(count2));
				rewardItems.put("item3", Integer.valueOf(count3));
				break;
			default:
				throw new RuntimeException("随机数错误！");
			}
			// The new time is saved before the dialog appears, so the items already added cannot
			// be granted again before the next hour.
			recordRewardTime();
			ItemsDialogBuilder builder = new ItemsDialogBuilder(this, rewardItems);
			builder.setNegativeListener(new RewardClickListener(this));
			builder.create().show();
		}
	}

	@Override
	protected final boolean shouldRedirectToMain() {
		return false;
	}

	/**
	 * Limits the elapsed minutes to 0..60. For example, 75 becomes 60 and -3 becomes 0, which
	 * keeps the countdown in exit between 0 and 60.
	 */
	private static long clampMinutes(long input) {
		long minutes = input > 60 ? 60 : input < 0 ? 0 : input;
		return minutes;
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		boolean created;
		// The item ids 1 to 20 match the cases in DebugMenu.handleDebugItem. Returning false shows
		// no menu.
		if (Config2.debug) {
			SubMenu subMenu = menu.addSubMenu("调试");
			subMenu.add(0, 1, 0, "加钱1亿");
			subMenu.add(0, 2, 0, "解锁地图");
			subMenu.add(0, 3, 0, "开启路点");
			subMenu.add(0, 4, 0, "关闭路点");
			subMenu.add(0, 5, 0, "单击屏幕暂停游戏");
			subMenu.add(0, 6, 0, "取消单击屏幕暂停游戏");
			subMenu.add(0, 7, 0, "NPC视角");
			subMenu.add(0, 8, 0, "玩家视角");
			subMenu.add(0, 9, 0, "显示赛道信息");
			subMenu.add(0, 10, 0, "停止显示赛道信息");
			subMenu.add(0, 11, 0, "显示fps");
			subMenu.add(0, 12, 0, "停止显示fps");
			subMenu.add(0, 13, 0, "强化所有车辆");
			subMenu.add(0, 14, 0, "恢复所有车辆至未强化");
			subMenu.add(0, 15, 0, "直接进入支付界面");
			subMenu.add(0, 16, 0, "二次确认后进入支付界面");
			subMenu.add(0, 17, 0, "开启支付");
			subMenu.add(0, 18, 0, "关闭支付");
			subMenu.add(0, 19, 0, "开启所有黄金赛道");
			subMenu.add(0, 20, 0, "所有赛道1圈");
			created = true;
		} else {
			created = false;
		}
		return created;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean flag;
		if (Config2.debug) {
			flag = DebugMenu.handleDebugItem(menuItem, this);
		} else {
			flag = false;
		}
		return flag;
	}

	private void recordRewardTime() {
		GameState.lastRewardTime = (new Date()).getTime();
		GameState.save(this);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		Log2.flush();
		super.onDestroy();
		GameUtils.clearScreen(this);
	}

	@Override
	protected void onPause() {
		Log2.flush();
		// When internalNavigation is false, the music is paused on leaving. Screens opened through
		// set, about and help keep it playing.
		boolean fromOtherApp = !GameState.internalNavigation;
		if (fromOtherApp) {
			AudioPlayer.getInstance().pause();
		}
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		Log2.flush();
		super.onResume();
		if (GameState.newPlayerGift) {
			SdkFactory.userInfo.showPrompt("领取新手礼包");
		}
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected void onStop() {
		Log2.flush();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Restarts the music when focus returns with music on, and clears internalNavigation for
		// the next departure.
		if (hasFocus && GameState.musicOn) {
			if (!AudioPlayer.getInstance().isPlaying()) {
				AudioPlayer.getInstance().resume();
			}
			GameState.internalNavigation = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void set(View view) {
		GameState.internalNavigation = true;
		Intent intent = new Intent(getApplicationContext(), Activity5.class);
		startActivity(intent);
	}

	public void about(View view) {
		GameState.internalNavigation = true;
		Intent intent = new Intent(getApplicationContext(), About.class);
		startActivity(intent);
	}

	public void begin(View view) {
		// The button is disabled while Activity2 starts and this screen finishes.
		// internalNavigation is cleared, so onPause pauses the menu music.
		view.setEnabled(false);
		GameState.internalNavigation = false;
		Intent intent = new Intent(getApplicationContext(), Activity2.class);
		startActivity(intent);
		finish();
		view.setEnabled(true);
	}

	public void exit(View view) {

		long rewardTime = GameState.lastRewardTime;
		long currentTime = (new Date()).getTime();
		// Minutes since the last reward, clamped. For example, 25 minutes elapsed gives a
		// remaining time of 35.
		long diff = (currentTime - rewardTime) / 1000 / 60;
		diff = clampMinutes(diff);
		long remaining = 60 - diff;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage((new StringBuilder(String.valueOf(remaining))).append("分钟后再次登录100%送好礼，快回来吧！是否退出？").toString());
		builder.setPositiveButton("退出", new ExitClickListener(this));
		ExitDialogHelper.addCancelButton(builder);

		AlertDialog alertDialog = builder.create();
		// Not cancelable, so only the dialog's buttons can close it.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	public void store(View view) {

	}

	public void newPlayer(View view) {
		// Claims the gift once: the views are swapped, the cleared flag is saved, and the prompt
		// that onResume shows is hidden.
		GameState.newPlayerGift = false;
		Toast.makeText(this, "领取成功！", Toast.LENGTH_SHORT).show();
		findViewById(ResourceIdsPrimary.getNormalViewId()).setVisibility(View.VISIBLE);
		findViewById(ResourceIdsPrimary.getGiftViewId()).setVisibility(View.GONE);
		GameState.save(this);
		SdkFactory.userInfo.hidePrompt();
	}

	public void help(View view) {
		GameState.internalNavigation = true;
		Intent intent = new Intent(getApplicationContext(), Help.class);
		startActivity(intent);
	}
}
