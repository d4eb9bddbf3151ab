/*
 * Handles the debug options menu that MainActivity builds. Each item id from 1 to 20 changes
 * shared GameState data, a FeatureFlags switch or a Config2 payment setting, and shows a short
 * toast. Ids outside that range change nothing. handleDebugItem returns true in every case, so the
 * menu always treats the item as handled.
 */
package com.car.ui;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.billing.GameState;
import com.billing.Car;
import com.billing.Config2;
import com.billing.FeatureFlags;
import com.billing.GameState;
import com.billing.GameUtils;

import java.util.ArrayList;

public final class DebugMenu {

	private static void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean handleDebugItem(MenuItem menuItem, Context context) {
		int id = menuItem.getItemId();
		switch (id) {
		case 1:
			GameState.coins += 100000000;
			showToast("获得1亿金币！", context);
			break;
		case 2:
			// Unlocking needs GameState.stages to be loaded first. While it is null, only an error
			// toast is shown and nothing is synced.
			if (GameState.stages == null) {
				Toast.makeText(context, "解锁地图失败，请先进入选地图界面！", Toast.LENGTH_SHORT).show();
			} else {
				GameUtils.syncStageRecords();
				showToast("解锁所有标准赛地图！", context);
			}
			break;
		case 3:
			showToast("开启路点显示！", context);
			FeatureFlags.setSoundEnabled(true);
			break;
		case 4:
			showToast("关闭路点显示！", context);
			FeatureFlags.setSoundEnabled(false);
			break;
		case 5:
			showToast("开启触屏暂停！", context);
			FeatureFlags.setVibrationEnabled(true);
			break;
		case 6:
			showToast("关闭触屏暂停！", context);
			FeatureFlags.setVibrationEnabled(false);
			break;
		case 7:
			showToast("采用npc视角！", context);
			FeatureFlags.setGraphicsMode(true);
			break;
		case 8:
			showToast("采用玩家视角！", context);
			FeatureFlags.setGraphicsMode(false);
			break;
		case 9:
			showToast("开启赛道信息显示！", context);
			FeatureFlags.setMusicEnabled(true);
			break;
		case 10:
			showToast("关闭赛道信息显示！", context);
			FeatureFlags.setMusicEnabled(false);
			break;
		case 11:
			showToast("开启fps信息显示！", context);
			FeatureFlags.setDebugEnabled(true);
			break;
		case 12:
			showToast("关闭fps信息显示！", context);
			FeatureFlags.setDebugEnabled(false);
			break;
		case 13:
			showToast("强化所有车辆！", context);
			// Rebuilds the list from nothing, so each car in GameState.pages is listed exactly
			// once, whatever was upgraded before. Every page must be a Car or the cast throws.
			GameState.upgradedCars = null;
			GameState.upgradedCars = new ArrayList<Integer>();
			for (int i = 0; i < GameState.pages.size(); i++) {
				int levelId = ((Car) GameState.pages.get(i)).getId();
				GameState.upgradedCars.add(levelId);
			}

			break;
		case 14:
			showToast("移除所有车辆的强化状态！", context);
			// A null list is left null here rather than replaced with an empty one.
			if (GameState.upgradedCars != null) {
				GameState.upgradedCars = null;
				GameState.upgradedCars = new ArrayList<Integer>();
			}
			break;
		case 15:
			showToast("关闭支付的二次确认对话框！", context);
			// Ids 15 and 16 switch the second confirmation before payment. Ids 17 and 18 switch
			// payment itself.
			Config2.confirmPayment = false;
			break;
		case 16:
			showToast("开启支付的二次确认对话框！", context);
			Config2.confirmPayment = true;
			break;
		case 17:
			showToast("开启付费！", context);
			Config2.paymentEnabled = true;
			break;
		case 18:
			showToast("关闭付费！", context);
			Config2.paymentEnabled = false;
			break;
		case 19:
			showToast("开启所有黄金赛道！", context);
			GameUtils.unlockAll();
			break;
		case 20:
			showToast("所有赛道设置为1圈！", context);
			// Unlike the paired ids above, this id only ever sets the flag to true, and no menu
			// item sets it back.
			FeatureFlags.debugEnabled = true;
			break;
		}
		return true;
	}
}
