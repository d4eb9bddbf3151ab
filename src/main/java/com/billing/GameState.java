package com.billing;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The player's state and the game's tables, shared by every screen. The player's part is kept in
 * the private file "player"; the selection fields live for the session only.
 */
public class GameState {

	private static final String PLAYER_FILE = "player";

	public static int coins = 0;
	/** Position in the map gallery, 0 to 16. */
	public static int selectedIndex = 0;
	/** Selected stage id, as getStageIdForIndex gives it; 1 is the first stage. */
	public static int currentMapId = 1;
	/** Copied into RaceGame.paused before a bonus stage starts. */
	public static boolean bonusEnabled = false;
	/** 0 tilt, 1 touch. */
	public static int controlMode = 0;
	public static boolean musicOn = true;
	public static boolean effectsOn = true;
	/** Props of the normal race. */
	public static int speedPropCount = 0;
	public static int missilePropCount = 0;
	public static int thunderPropCount = 0;
	/** Props of the bonus stages. */
	public static int doublePropCount = 0;
	public static int suckPropCount = 0;
	public static int goldSpeedPropCount = 0;
	public static int timePropCount = 0;
	/** Coins of the last run on bonus stages 50, 51 and 52. */
	public static int slot50Value = 0;
	public static int slot51Value = 0;
	public static int slot52Value = 0;
	/** Selected car, 0 to 3. */
	public static int currentPage = 0;
	/** Owned cars; car 0 has no price. */
	public static ArrayList<Integer> unlockedIds = new ArrayList<Integer>();
	public static ArrayList<Integer> upgradedCars = new ArrayList<Integer>();
	/** One record per open stage: "id", "time" (ms, -1 none) and "ranking" (0 none). */
	public static ArrayList<HashMap<String, Object>> stageRecords = new ArrayList<HashMap<String, Object>>();
	/** Stage table in gallery order; null until load(). */
	public static List<Stage> stages;
	/** Car table; built by load(Context). */
	public static List<Car> pages;
	/** Set before this app opens another of its screens, so the music keeps playing. */
	public static boolean internalNavigation = false;
	public static boolean adPauseOnPrompt = true;
	public static boolean showNormalGuide = true;
	public static boolean showBonusGuide = true;
	public static boolean trialModeOneUsed = false;
	public static boolean trialModeThreeUsed = false;
	public static boolean newPlayerGift = true;
	/** Time of the last hourly reward; 0 means never. */
	public static long lastRewardTime = 0L;
	public static long recordTime = 0L;
	public static int flameSpin = 0;
	/** Sent when a gold race ends; GameActivity handles 3502 as nothing to do. */
	public static final int raceFinishedEvent = 3502;

	private static final int[] CAR_COSTS = {0, 10880000, 6800000, 38880000};
	private static final int[][] CAR_BARS = {{3, 3, 3}, {5, 4, 4}, {4, 6, 5}, {7, 6, 6}};

	/**
	 * Writes a fresh player: car 0 owned, stage 1 and the three bonus stages open.
	 */
	public static void createPlayer(Context context) {
		unlockedIds = new ArrayList<Integer>();
		unlockedIds.add(0);
		stageRecords = new ArrayList<HashMap<String, Object>>();
		int[] openIds = {1, 50, 51, 52};
		for (int id : openIds) {
			HashMap<String, Object> record = new HashMap<String, Object>();
			record.put("id", id);
			record.put("time", 0L);
			record.put("ranking", 0);
			stageRecords.add(record);
		}
		save(context);
	}

	/**
	 * Reads the player file, when there is one, and builds the car table.
	 */
	@SuppressWarnings("unchecked")
	public static void load(Context context) {
		File file = new File(context.getFilesDir(), PLAYER_FILE);
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				HashMap<String, Object> m = (HashMap<String, Object>) in.readObject();
				coins = (Integer) m.get("coins");
				controlMode = (Integer) m.get("controlMode");
				musicOn = (Boolean) m.get("musicOn");
				effectsOn = (Boolean) m.get("effectsOn");
				speedPropCount = (Integer) m.get("speedPropCount");
				missilePropCount = (Integer) m.get("missilePropCount");
				thunderPropCount = (Integer) m.get("thunderPropCount");
				doublePropCount = (Integer) m.get("doublePropCount");
				suckPropCount = (Integer) m.get("suckPropCount");
				goldSpeedPropCount = (Integer) m.get("goldSpeedPropCount");
				timePropCount = (Integer) m.get("timePropCount");
				slot50Value = (Integer) m.get("slot50Value");
				slot51Value = (Integer) m.get("slot51Value");
				slot52Value = (Integer) m.get("slot52Value");
				currentPage = (Integer) m.get("currentPage");
				unlockedIds = (ArrayList<Integer>) m.get("unlockedIds");
				upgradedCars = (ArrayList<Integer>) m.get("upgradedCars");
				stageRecords = (ArrayList<HashMap<String, Object>>) m.get("stageRecords");
				adPauseOnPrompt = (Boolean) m.get("adPauseOnPrompt");
				showNormalGuide = (Boolean) m.get("showNormalGuide");
				showBonusGuide = (Boolean) m.get("showBonusGuide");
				trialModeOneUsed = (Boolean) m.get("trialModeOneUsed");
				trialModeThreeUsed = (Boolean) m.get("trialModeThreeUsed");
				newPlayerGift = (Boolean) m.get("newPlayerGift");
				lastRewardTime = (Long) m.get("lastRewardTime");
			} catch (Exception e) {
				throw new RuntimeException("读取玩家数据失败", e);
			}
		}
		List<Car> cars = new ArrayList<Car>();
		for (int i = 0; i < CAR_COSTS.length; i++) {
			cars.add(new Car(i, CAR_COSTS[i], CAR_BARS[i][0], CAR_BARS[i][1], CAR_BARS[i][2]));
		}
		pages = cars;
	}

	/**
	 * Builds the stage table once, in gallery order. The player file is not read again.
	 */
	public static void load() {
		if (stages != null) {
			return;
		}
		List<Stage> list = new ArrayList<Stage>();
		for (int i = 0; i < 17; i++) {
			int id = GameUtils.getStageIdForIndex(i);
			int first = GameUtils.isBonusStage(id) ? 0 : 1000 + 500 * i;
			list.add(new Stage(id, first, first / 2, first / 4));
		}
		stages = list;
	}

	/**
	 * Writes the player's part of the state to the file "player".
	 */
	public static void save(Context context) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("coins", coins);
		m.put("controlMode", controlMode);
		m.put("musicOn", musicOn);
		m.put("effectsOn", effectsOn);
		m.put("speedPropCount", speedPropCount);
		m.put("missilePropCount", missilePropCount);
		m.put("thunderPropCount", thunderPropCount);
		m.put("doublePropCount", doublePropCount);
		m.put("suckPropCount", suckPropCount);
		m.put("goldSpeedPropCount", goldSpeedPropCount);
		m.put("timePropCount", timePropCount);
		m.put("slot50Value", slot50Value);
		m.put("slot51Value", slot51Value);
		m.put("slot52Value", slot52Value);
		m.put("currentPage", currentPage);
		m.put("unlockedIds", unlockedIds);
		m.put("upgradedCars", upgradedCars);
		m.put("stageRecords", stageRecords);
		m.put("adPauseOnPrompt", adPauseOnPrompt);
		m.put("showNormalGuide", showNormalGuide);
		m.put("showBonusGuide", showBonusGuide);
		m.put("trialModeOneUsed", trialModeOneUsed);
		m.put("trialModeThreeUsed", trialModeThreeUsed);
		m.put("newPlayerGift", newPlayerGift);
		m.put("lastRewardTime", lastRewardTime);
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(PLAYER_FILE, Context.MODE_PRIVATE))) {
			out.writeObject(m);
		} catch (Exception e) {
			throw new RuntimeException("保存玩家数据失败", e);
		}
	}
}
