/*
 * Wraps Analytics with app-level calls: activity lifecycle hooks, START and END records tagged
 * with the province, and game-step events whose values are Chinese labels chosen from integer
 * codes. Each method catches any exception and prints it, so a tracking failure never reaches the
 * caller. The feature checks read flags that OnlineConfigHandler stores in Preferences under "ppp"
 * plus a number.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public final class AnalyticsHelper {
	public static void onResume(Activity activity) {
		try {
			// The page is named by the activity's local class name, and the page start is recorded
			// before the session resume; onPause records them in the reverse order.
			Analytics.onPageStart(activity.getLocalClassName());
			Analytics.onResume(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initOnlineConfig(Context context) {
		try {
			Analytics.updateOnlineConfig(context);
			// Registers OnlineConfigHandler so that received config values are written to
			// Preferences.
			Analytics.registerOnlineConfigListener(new OnlineConfigHandler(
					context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 12 records entering the current track, type 13 records the finishing rank on it; any
	 * other type is sent as "未匹配".
	 */
	public static void trackRaceRank(Context context, int type, int rank) {
		try {
			String key = "未匹配";

			if (type == 12) {
				key = "进入赛道" + GameState.currentMapId;
			} else if (type == 13) {
				// With currentMapId 3 and rank 2, the type-13 value is "赛道3名次：2".
				key = "赛道" + GameState.currentMapId + "名次：" + rank;
			}

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("游戏数据埋点", key);
			Analytics.recordEvent(context, "埋点", data);
			Log.e("TEST", "埋点:" + data.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void recordStart(Context context, String appId, String subName) {
		try {
			// The province comes from the in-memory value, then the saved "prov" preference, and
			// last "未知". Because that last value is itself "未知", each later call reads the
			// preference again until ProvinceHandler has saved a real province.
			if (TextUtils.isEmpty(RenderConfig.province) || RenderConfig.province.equals("未知")) {
				RenderConfig.province = Preferences.load("prov", context);
				if (TextUtils.isEmpty(RenderConfig.province) || RenderConfig.province.equals("未知")) {
					RenderConfig.province = "未知";
				}
			}

			String key = subName + "：" + AppInfo.describe(context, AppKey.read(context));
			// Integer.parseInt drops leading zeros and throws on non-numeric input, which the
			// catch swallows, so no event is sent. For example, appId "007" with province "Hebei"
			// gives the value "7：Hebei".
			String value = Integer.parseInt(appId) + "：" + RenderConfig.province;

			HashMap<String, String> data = new HashMap<String, String>();
			data.put(key, value);
			Analytics.recordEvent(context, "START", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isFeatureEnabled(Context context, int ppp) {
		boolean result = true;
		try {
			String s = Preferences.load("ppp" + ppp, context);
			// Returns false only when the stored flag is exactly "1"; a missing, empty or
			// different value, or any exception, leaves the default true.
			if (!TextUtils.isEmpty(s) && s.equals("1"))
				result = false;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void onPause(Activity activity) {
		try {
			Analytics.onPageEnd(activity.getLocalClassName());
			Analytics.onPause(activity);
			// Runs after the session pause is recorded, so the pause is logged even if the
			// activity is then finished.
			ActivityExit.finishIfNeeded(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackGameProgress(Context context, int layer) {
		try {
			// Codes 12 to 15, and any code outside 1 to 19, keep this default label.
			String key = "未匹配";

			if (layer == 1) {
				key = "进入游戏界面";
			} else if (layer == 2) {
				key = "通过时间，领取游戏奖励的次数";
			} else if (layer == 3) {
				key = "封面点击开始游戏";
			} else {
				if (layer == 4) {
					key = "选择1号车后，继续游戏";
				} else if (layer == 5) {
					key = "选择2号车后，继续游戏";
				} else if (layer == 6) {
					key = "选择3号车后，继续游戏";
				} else if (layer == 7) {
					key = "选择4号车后，继续游戏";
				} else if (layer == 8) {
					key = "点击商店按钮";
				} else if (layer == 9) {
					key = "点击金币的+号按钮";
				} else if (layer == 10) {
					key = "点击升级，进入升级界面";
				} else if (layer == 11) {
					key = "进入每一个赛道的次数";
				} else if (layer == 16) {
					key = "商店里购买道具1";
				} else if (layer == 17) {
					key = "商店里购买道具2";
				} else if (layer == 18) {
					key = "商店里购买道具3";
				} else if (layer == 19) {
					key = "商店里购买道具4";
				}

			}

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("游戏前埋点", key);
			Analytics.recordEvent(context, "埋点", data);
			Log.e("TEST", "埋点:" + data.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackBranchEvent(Context context, int type, int branch) {
		try {
			String key = "未匹配";

			if (type == 4) {
				// The branch number is appended as text, so type 6 with branch 2 gives "设置12".
				key = "使用道具" + branch;
			} else if (type == 6) {
				key = "设置1" + branch;
			} else if (type == 7) {
				key = "设置2" + branch;
			} else if (type == 8) {
				key = "设置3" + branch;
			}

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("支线埋点", key);
			Analytics.recordEvent(context, "埋点", data);
			Log.e("TEST", "埋点:" + data.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void recordEnd(Context context, String appId, String subName) {
		try {
			if (TextUtils.isEmpty(RenderConfig.province) || RenderConfig.province.equals("未知")) {
				RenderConfig.province = Preferences.load("prov", context);
				if (TextUtils.isEmpty(RenderConfig.province) || RenderConfig.province.equals("未知")) {
					RenderConfig.province = "未知";
				}
			}

			String key = subName + "：" + AppInfo.describe(context, AppKey.read(context));
			String value = Integer.parseInt(appId) + "：" + RenderConfig.province;

			HashMap<String, String> data = new HashMap<String, String>();
			data.put(key, value);
			Analytics.recordEvent(context, "END", data);
			// Flushes right after queuing the END event, so the event goes out with any data still
			// pending.
			Analytics.flush(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isExtraFeatureEnabled(Context context) {
		boolean result = true;

		try {
			// Same rule as isFeatureEnabled, fixed to the "ppp88" flag, which OnlineConfigHandler
			// saves apart from ppp1 to ppp16.
			String s = Preferences.load("ppp88", context);
			if (!TextUtils.isEmpty(s) && s.equals("1"))
				result = false;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
