/*
 * Holds static game-progress and digit-display helpers that read and write lists kept in
 * GameState: stage definitions, per-stage records stored as maps with "id", "time" and "ranking"
 * keys, unlocked ids and upgraded car ids. Record values are read back through toString and
 * parsed, so a record may hold Integer or Long values. The digit lookups turn 0 to 9 into drawable
 * ids. The display methods split a time or number into decimal digits and set those ids on views.
 * Stage state comes from combining getStageTime, getStageRanking and isBonusUnlocked, and all
 * three also honour the one-way allUnlocked flag.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers over the shared stage lists in GameState; none of them synchronise,
 * so call them from one thread.
 */
public final class GameUtils {

	/**
	 * Width buckets returned by getScreenWidthClass; each value is both the threshold and the
	 * result.
	 */
	private final static int WIDTH_1040 = 1040;
	private final static int WIDTH_640 = 640;
	private final static int WIDTH_480 = 480;
	/**
	 * Stage ids of the three bonus stages; isBonusStage counts every id from the first of them
	 * upward as bonus.
	 */
	private final static int LOGICID_FIRST_BONUS = 50;
	private final static int LOGICID_SECOND_BONUS = 51;
	private final static int LOGICID_THIRD_BONUS = 52;
	/**
	 * Set only through unlockAll and never cleared here; while true, isBonusUnlocked answers true
	 * and getStageTime gives 0 for every bonus id.
	 */
	private static boolean allUnlocked = false;
	
	public static int lastStage = -1;
	/** Car raced before a trial car was lent; -1 when none is lent. */
	public static int previousMode = -1;
	public static boolean allStagesOpen = false;

	/**
	 * Buckets ScreenInfo.screenWidth: 1040 and above give 1040, 640 to 1039 give 640 and anything
	 * narrower gives 480, so a 720-pixel screen reports 640.
	 */
	public static int getScreenWidthClass() {
		if (ScreenInfo.screenWidth >= WIDTH_1040) {
			return WIDTH_1040;
		}
		else if (ScreenInfo.screenWidth >= WIDTH_640) {
			return WIDTH_640;
		}
		else if (ScreenInfo.screenWidth <= WIDTH_640) {
			return WIDTH_480;
		}
		else {
			return WIDTH_640;
		}
	}

	/**
	 * Resolves the drawable for one digit by resource name in the app's package; values outside 0
	 * to 9 give -1. showNumberImages uses this set for mode 50.
	 */
	public static int getTimerDigitResId(int digit) {
		int tempResId = -1;
		switch (digit) {
			case 0:
				tempResId = ResourceLookup.resolveResIdInPackage("d129", "t1", App.instance.getPackageName());
				break;
			case 1:
				tempResId = ResourceLookup.resolveResIdInPackage("d130", "t1", App.instance.getPackageName());
				break;
			case 2:
				tempResId = ResourceLookup.resolveResIdInPackage("d131", "t1", App.instance.getPackageName());
				break;
			case 3:
				tempResId = ResourceLookup.resolveResIdInPackage("d132", "t1", App.instance.getPackageName());
				break;
			case 4:
				tempResId = ResourceLookup.resolveResIdInPackage("d133", "t1", App.instance.getPackageName());
				break;
			case 5:
				tempResId = ResourceLookup.resolveResIdInPackage("d134", "t1", App.instance.getPackageName());
				break;
			case 6:
				tempResId = ResourceLookup.resolveResIdInPackage("d135", "t1", App.instance.getPackageName());
				break;
			case 7:
				tempResId = ResourceLookup.resolveResIdInPackage("d136", "t1", App.instance.getPackageName());
				break;
			case 8:
				tempResId = ResourceLookup.resolveResIdInPackage("d137", "t1", App.instance.getPackageName());
				break;
			case 9:
				tempResId = ResourceLookup.resolveResIdInPackage("d138", "t1", App.instance.getPackageName());
				break;
			default:
				tempResId = -1;
				break;
		}
		return tempResId;
	}

	/**
	 * Scans stages for the first one with the id. Index 1, 2 or 3 returns its first, second or
	 * third value, any other index returns 0 for a found stage, and an unknown id returns -1.
	 */
	public static int getStageAttribute(int stageId, int index) {
		int tempValue = 0;
		for (int i = 0; i < GameState.stages.size(); i++) {
			if (stageId != GameState.stages.get(i).getId()) {
				continue;
			}
			switch (index) {
				case 1:
					tempValue = GameState.stages.get(i).getFirstValue();
					break;
				case 2:
					tempValue = GameState.stages.get(i).getSecondValue();
					break;
				case 3:
					tempValue = GameState.stages.get(i).getThirdValue();
					break;
			}
			return tempValue;
		}
		return -1;
	}

	/**
	 * Writes the time into the first record whose id matches and does nothing when none does, so
	 * the record must already exist, as syncStageRecords creates them. The stored value is a boxed
	 * Long, unlike the Integer 0 of a blank record; readers parse through toString, so both work.
	 */
	public static void setStageTime(int stageId, long time) {
		for (int i = 0; i < GameState.stageRecords.size(); i++) {
			if (stageId == Integer.parseInt(GameState.stageRecords.get(i).get("id").toString())) {
				GameState.stageRecords.get(i).put("time", time);
				break;
			}
		}
	}

	/**
	 * Removes all children from both the content frame and the window's decor view and hides both,
	 * leaving the activity showing nothing.
	 */
	public static void clearScreen(Activity activity) {
		ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
		contentView.removeAllViews();
		contentView.setVisibility(View.GONE);
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		decorView.removeAllViews();
		decorView.setVisibility(View.GONE);
	}

	/**
	 * Truncates to whole seconds and shows MM:SS across four views. Mode picks the clock, score,
	 * coin or bonus digit set, and any other mode throws. For 125000 ms: 125 s is 2 minutes 5
	 * seconds, giving digits 0, 2, 0, 5. From 100 minutes the first digit exceeds 9 and its lookup
	 * gives -1.
	 */
	public static void showMinuteSecondDigits(View viewA, View viewB, View viewC, View viewD, long timeMs, int mode) {
		int timeSeconds = (int) (timeMs / 1000);
		switch (mode) {
			case 0:
				viewA.setBackgroundResource(getClockDigitResId(timeSeconds / 60 / 10));
				viewB.setBackgroundResource(getClockDigitResId(timeSeconds / 60 % 10));
				viewC.setBackgroundResource(getClockDigitResId(timeSeconds % 60 / 10));
				viewD.setBackgroundResource(getClockDigitResId(timeSeconds % 60 % 10));
				break;
			case 1:
				viewA.setBackgroundResource(getScoreDigitResId(timeSeconds / 60 / 10));
				viewB.setBackgroundResource(getScoreDigitResId(timeSeconds / 60 % 10));
				viewC.setBackgroundResource(getScoreDigitResId(timeSeconds % 60 / 10));
				viewD.setBackgroundResource(getScoreDigitResId(timeSeconds % 60 % 10));
				break;
			case 2:
				viewA.setBackgroundResource(getCoinDigitResId(timeSeconds / 60 / 10));
				viewB.setBackgroundResource(getCoinDigitResId(timeSeconds / 60 % 10));
				viewC.setBackgroundResource(getCoinDigitResId(timeSeconds % 60 / 10));
				viewD.setBackgroundResource(getCoinDigitResId(timeSeconds % 60 % 10));
				break;
			case 3:
				viewA.setBackgroundResource(getBonusDigitResId(timeSeconds / 60 / 10));
				viewB.setBackgroundResource(getBonusDigitResId(timeSeconds / 60 % 10));
				viewC.setBackgroundResource(getBonusDigitResId(timeSeconds % 60 / 10));
				viewD.setBackgroundResource(getBonusDigitResId(timeSeconds % 60 % 10));
				break;
			default:
				throw new RuntimeException("imgIndex error ===" + mode);
		}
	}

	/**
	 * Shows MM:SS as showMinuteSecondDigits does, plus two sub-second digits taken from the
	 * millisecond remainder, so the last millisecond digit is dropped. For 65432 ms: 65 s gives 0,
	 * 1, 0, 5 and 432 ms gives 4 then 3.
	 */
	public static void showTimeWithMillis(View viewA, View viewB, View viewC, View viewD, View viewE, View viewF, long timeMs, int mode) {
		int totalSeconds = new Long(timeMs / 1000).intValue();
		switch (mode) {
			case 0:
				viewA.setBackgroundResource(getClockDigitResId(totalSeconds / 60 / 10));
				viewB.setBackgroundResource(getClockDigitResId(totalSeconds / 60 % 10));
				viewC.setBackgroundResource(getClockDigitResId(totalSeconds % 60 / 10));
				viewD.setBackgroundResource(getClockDigitResId(totalSeconds % 60 % 10));
				// millis / 10 / 10 is the tenths digit and millis / 10 % 10 the hundredths digit.
				int millis = new Long(timeMs % 1000).intValue();
				viewE.setBackgroundResource(getClockDigitResId(millis / 10 / 10));
				viewF.setBackgroundResource(getClockDigitResId(millis / 10 % 10));
				break;
			case 1:
				viewA.setBackgroundResource(getScoreDigitResId(totalSeconds / 60 / 10));
				viewB.setBackgroundResource(getScoreDigitResId(totalSeconds / 60 % 10));
				viewC.setBackgroundResource(getScoreDigitResId(totalSeconds % 60 / 10));
				viewD.setBackgroundResource(getScoreDigitResId(totalSeconds % 60 % 10));
				int millisScore = new Long(timeMs % 1000).intValue();
				viewE.setBackgroundResource(getScoreDigitResId(millisScore / 10 / 10));
				viewF.setBackgroundResource(getScoreDigitResId(millisScore / 10 % 10));
				break;
			case 2:
				viewA.setBackgroundResource(getCoinDigitResId(totalSeconds / 60 / 10));
				viewB.setBackgroundResource(getCoinDigitResId(totalSeconds / 60 % 10));
				viewC.setBackgroundResource(getCoinDigitResId(totalSeconds % 60 / 10));
				viewD.setBackgroundResource(getCoinDigitResId(totalSeconds % 60 % 10));
				int millisCoin = new Long(timeMs % 1000).intValue();
				viewE.setBackgroundResource(getCoinDigitResId(millisCoin / 10 / 10));
				viewF.setBackgroundResource(getCoinDigitResId(millisCoin / 10 % 10));
				break;
			case 3:
				viewA.setBackgroundResource(getBonusDigitResId(totalSeconds / 60 / 10));
				viewB.setBackgroundResource(getBonusDigitResId(totalSeconds / 60 % 10));
				viewC.setBackgroundResource(getBonusDigitResId(totalSeconds % 60 / 10));
				viewD.setBackgroundResource(getBonusDigitResId(totalSeconds % 60 % 10));
				int millisBonus = new Long(timeMs % 1000).intValue();
				viewE.setBackgroundResource(getBonusDigitResId(millisBonus / 10 / 10));
				viewF.setBackgroundResource(getBonusDigitResId(millisBonus / 10 % 10));
				break;
			default:
				throw new RuntimeException("imgIndex error ===" + mode);
		}
	}

	/**
	 * Replaces the container's children with one ImageView per decimal digit of number, most
	 * significant first. Modes 0, 1, 2, 50 and 51 pick the clock, score, coin, timer or rank digit
	 * set; other modes throw once a digit is looked up. A negative number adds no digit, so the
	 * container is left empty.
	 */
	public static void showNumberImages(ViewGroup container, Context context, int number, int mode) {
		container.removeAllViews();
		ArrayList<Integer> digitResIds = new ArrayList<Integer>();
		// The digit loop below runs no times for 0, so zero gets its single digit here.
		if (number == 0) {
			switch (mode) {
				case 0:
					digitResIds.add(getClockDigitResId(0));
					break;
				case 1:
					digitResIds.add(getScoreDigitResId(0));
					break;
				case 2:
					digitResIds.add(getCoinDigitResId(0));
					break;
				case 50:
					digitResIds.add(getTimerDigitResId(0));
					break;
				case 51:
					digitResIds.add(getRankDigitResId(0));
					break;
				default:
					throw new RuntimeException("没有该类型" + mode);
			}
		}
		// digits are collected from least to most significant, then added in reverse
		for (int value = number; value > 0; value /= 10) {
			switch (mode) {
				case 0:
					digitResIds.add(getClockDigitResId(value % 10));
					break;
				case 1:
					digitResIds.add(getScoreDigitResId(value % 10));
					break;
				case 2:
					digitResIds.add(getCoinDigitResId(value % 10));
					break;
				case 50:
					digitResIds.add(getTimerDigitResId(value % 10));
					break;
				case 51:
					digitResIds.add(getRankDigitResId(value % 10));
					break;
				default:
					throw new RuntimeException("没有该类型");
			}
		}
		// Walking the list backwards restores reading order: 305 is collected as 5, 0, 3 and added
		// as 3, 0, 5.
		for (int j = digitResIds.size() - 1; j >= 0; j--) {
			ImageView view = new ImageView(context);
			view.setBackgroundResource(digitResIds.get(j));
			if (j == 0) {
				container.addView(view);
			}
			else {
				container.addView(view);
			}
		}
	}

	/**
	 * Checks for fileName directly under the app's private files directory. The name is joined
	 * after a slash, so a relative path with folders also works.
	 */
	public static boolean fileExists(String fileName, Context context) {
		String filePath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
		Log2.flush();
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * Zero comes from ResourceIdsPrimary, 1 to 9 are resolved by name in the app's package, and
	 * any other value gives -1.
	 */
	public static int getScoreDigitResId(int digit) {
		int tempResId = -1;
		switch (digit) {
			case 0:
				tempResId = ResourceIdsPrimary.getScoreDigitZeroResId();
				break;
			case 1:
				tempResId = ResourceLookup.resolveResIdInPackage("d53", "t1", App.instance.getPackageName());
				break;
			case 2:
				tempResId = ResourceLookup.resolveResIdInPackage("d54", "t1", App.instance.getPackageName());
				break;
			case 3:
				tempResId = ResourceLookup.resolveResIdInPackage("d55", "t1", App.instance.getPackageName());
				break;
			case 4:
				tempResId = ResourceLookup.resolveResIdInPackage("d56", "t1", App.instance.getPackageName());
				break;
			case 5:
				tempResId = ResourceLookup.resolveResIdInPackage("d57", "t1", App.instance.getPackageName());
				break;
			case 6:
				tempResId = ResourceLookup.resolveResIdInPackage("d58", "t1", App.instance.getPackageName());
				break;
			case 7:
				tempResId = ResourceLookup.resolveResIdInPackage("d59", "t1", App.instance.getPackageName());
				break;
			case 8:
				tempResId = ResourceLookup.resolveResIdInPackage("d60", "t1", App.instance.getPackageName());
				break;
			case 9:
				tempResId = ResourceLookup.resolveResIdInPackage("d61", "t1", App.instance.getPackageName());
				break;
			default:
				tempResId = -1;
				break;
		}
		return tempResId;
	}

	/**
	 * One-way switch: nothing here sets allUnlocked back to false.
	 */
	public static void unlockAll() {
		allUnlocked = true;
	}

	/**
	 * Each digit 0 to 9 comes from its own ResourceIdsPrimary accessor; any other value gives -1.
	 */
	public static int getClockDigitResId(int digit) {
		int tempResId = -1;
		switch (digit) {
			case 0:
				tempResId = ResourceIdsPrimary.getClockDigitZeroResId();
				break;
			case 1:
				tempResId = ResourceIdsPrimary.getClockDigitOneResId();
				break;
			case 2:
				tempResId = ResourceIdsPrimary.getClockDigitTwoResId();
				break;
			case 3:
				tempResId = ResourceIdsPrimary.getClockDigitThreeResId();
				break;
			case 4:
				tempResId = ResourceIdsPrimary.getClockDigitFourResId();
				break;
			case 5:
				tempResId = ResourceIdsPrimary.getClockDigitFiveResId();
				break;
			case 6:
				tempResId = ResourceIdsPrimary.getClockDigitSixResId();
				break;
			case 7:
				tempResId = ResourceIdsPrimary.getClockDigitSevenResId();
				break;
			case 8:
				tempResId = ResourceIdsPrimary.getClockDigitEightResId();
				break;
			case 9:
				tempResId = ResourceIdsPrimary.getClockDigitNineResId();
				break;
			default:
				tempResId = -1;
				break;
		}
		return tempResId;
	}

	/**
	 * For each stage below the first bonus id that has no record yet, a blank record (time 0,
	 * ranking 0) is appended. Bonus ids never get a record. Always returns true.
	 */
	public static boolean syncStageRecords() {
		for (int i = 0; i < GameState.stages.size(); i++) {
			int j = 0;
			// Linear search for a record with the stage's id; j equal to the list size afterwards
			// means none exists. Records appended earlier in this loop are searched too, so a
			// repeated stage id gets only one record.
			while (j < GameState.stageRecords.size() && GameState.stages.get(i).getId() != Integer.parseInt(GameState.stageRecords.get(j).get("id").toString())) {
				j++;
			}
			if (j == GameState.stageRecords.size() && GameState.stages.get(i).getId() < LOGICID_FIRST_BONUS) {
				HashMap<String, Object> stageRecord = new HashMap<String, Object>();
				stageRecord.put("id", GameState.stages.get(i).getId());
				// Blank time and ranking are boxed Integer 0. A ranking of 0 is read elsewhere as
				// not placed. A time of 0 still counts as a record, so getStageTime returns 0 for
				// it rather than -1.
				stageRecord.put("time", 0);
				stageRecord.put("ranking", 0);
				GameState.stageRecords.add(stageRecord);
			}
		}
		return true;
	}

	/**
	 * Returns the largest first value, from getStageAttribute, among stages whose record has a
	 * ranking of 1 to 3; ranking 0 is skipped, and 0 comes back when no record qualifies. A record
	 * whose id is not in stages yields -1 from the lookup and so never raises the maximum.
	 */
	public static int getBestRankedValue() {
		int maxValue = 0;
		for (int i = 0; i < GameState.stageRecords.size(); i++) {
			int stageId = Integer.parseInt(GameState.stageRecords.get(i).get("id").toString());
			int rank = Integer.parseInt(GameState.stageRecords.get(i).get("ranking").toString());
			if (rank <= 3 && rank != 0) {
				int value = getStageAttribute(stageId, 1);
				if (value > maxValue) {
					maxValue = value;
				}
			}
		}
		return maxValue;
	}

	/**
	 * Resolves each digit 0 to 9 by name in the app's package; any other value gives -1.
	 */
	public static int getBonusDigitResId(int digit) {
		int tempResId = -1;
		switch (digit) {
			case 0:
				tempResId = ResourceLookup.resolveResIdInPackage("d200", "t1", App.instance.getPackageName());
				break;
			case 1:
				tempResId = ResourceLookup.resolveResIdInPackage("d201", "t1", App.instance.getPackageName());
				break;
			case 2:
				tempResId = ResourceLookup.resolveResIdInPackage("d202", "t1", App.instance.getPackageName());
				break;
			case 3:
				tempResId = ResourceLookup.resolveResIdInPackage("d203", "t1", App.instance.getPackageName());
				break;
			case 4:
				tempResId = ResourceLookup.resolveResIdInPackage("d204", "t1", App.instance.getPackageName());
				break;
			case 5:
				tempResId = ResourceLookup.resolveResIdInPackage("d205", "t1", App.instance.getPackageName());
				break;
			case 6:
				tempResId = ResourceLookup.resolveResIdInPackage("d206", "t1", App.instance.getPackageName());
				break;
			case 7:
				tempResId = ResourceLookup.resolveResIdInPackage("d207", "t1", App.instance.getPackageName());
				break;
			case 8:
				tempResId = ResourceLookup.resolveResIdInPackage("d208", "t1", App.instance.getPackageName());
				break;
			case 9:
				tempResId = ResourceLookup.resolveResIdInPackage("d209", "t1", App.instance.getPackageName());
				break;
			default:
				tempResId = -1;
				break;
		}
		return tempResId;
	}

	/**
	 * Returns the stage id at the position after GameState.selectedIndex, wrapping to position 0
	 * from the last position of stages. getStageIdForIndex throws for any position above 16.
	 */
	public static int getNextStage() {
		return GameState.selectedIndex == GameState.stages.size() - 1 ? getStageIdForIndex(0) : getStageIdForIndex(GameState.selectedIndex + 1);
	}

	public static boolean isCarUpgraded(int carId) {
		boolean found = false;
		for (int i = 0; i < GameState.upgradedCars.size(); i++) {
			if (GameState.upgradedCars.get(i) == carId) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Appends the id of every page not yet in unlockedIds, keeping existing entries and their
	 * order. The inner scan also sees ids appended earlier in this call, so pages sharing an id
	 * add it once.
	 */
	public static void unlockAllCars() {
		for (int i = 0; i < GameState.pages.size(); i++) {
			boolean found = false;
			for (int j = 0; j < GameState.unlockedIds.size(); j++) {
				int unlockedId = GameState.unlockedIds.get(j);
				if (GameState.pages.get(i).getId() == unlockedId) {
					found = true;
					break;
				}
			}
			if (found) {
				continue;
			}
			else {
				GameState.unlockedIds.add(GameState.pages.get(i).getId());
			}
		}
	}

	public static boolean containsUnlockedId(int id) {
		boolean found = false;
		for (int i = 0; i < GameState.unlockedIds.size(); i++) {
			if (id == GameState.unlockedIds.get(i)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * For a bonus id while allUnlocked is set, returns 0 without reading records. Otherwise
	 * returns the time of the first record with the id, or -1 when there is none. Because
	 * syncStageRecords never creates bonus records, bonus ids get -1 here unless stageRecords
	 * holds one.
	 */
	public static long getStageTime(int stageId) {
		long stageTime;
		if (!isBonusStage(stageId) || !allUnlocked) {
			for (int i = 0; i < GameState.stageRecords.size(); i++) {
				if (stageId == Integer.parseInt(GameState.stageRecords.get(i).get("id").toString())) {
					return Long.parseLong(GameState.stageRecords.get(i).get("time").toString());
				}
			}
			stageTime = -1;
		}
		else {
			stageTime = 0;
		}
		return stageTime;
	}

	/**
	 * True when GameState.currentPage is not among the unlocked ids.
	 */
	public static boolean isCurrentCarLocked() {
		return !GameUtils.containsUnlockedId(GameState.currentPage);
	}

	/**
	 * Treats every id from the first bonus id upward as bonus, not only the three known ids.
	 */
	public static boolean isBonusStage(int stageId) {
		return stageId >= LOGICID_FIRST_BONUS;
	}

	// maps a position in the stage list to its stage id; positions 1, 7 and 12 hold the bonus stages
	public static int getStageIdForIndex(int index) {
		// Positions map to position plus one except the three bonus slots: 8 gives 9, while 7
		// gives the second bonus id. Positions outside 0 to 16 throw.
		switch (index) {
			case 0:
				index = 1;
				break;
			case 1:
				index = LOGICID_FIRST_BONUS;
				break;
			case 2:
				index = 3;
				break;
			case 3:
				index = 4;
				break;
			case 4:
				index = 5;
				break;
			case 5:
				index = 6;
				break;
			case 6:
				index = 7;
				break;
			case 7:
				index = LOGICID_SECOND_BONUS;
				break;
			case 8:
				index = 9;
				break;
			case 9:
				index = 10;
				break;
			case 10:
				index = 11;
				break;
			case 11:
				index = 12;
				break;
			case 12:
				index = LOGICID_THIRD_BONUS;
				break;
			case 13:
				index = 14;
				break;
			case 14:
				index = 15;
				break;
			case 15:
				index = 16;
				break;
			case 16:
				index = 17;
				break;
			default:
				throw new RuntimeException("索引错误" + index);
		}
		return index;
	}

	/**
	 * Bonus stages unlock in a chain: each later one needs the one before, so checking the third
	 * bonus can also evaluate the second and the first. Any id other than the three bonus ids
	 * throws unless allUnlocked is set.
	 */
	public static boolean isBonusUnlocked(int stageId) {
		boolean unlocked;
		if (allUnlocked) {
			unlocked = true;
		}
		else {
			switch (stageId) {
				case LOGICID_FIRST_BONUS:
					// Reads the ranking of whichever record is first in stageRecords, not one
					// found by id. The first bonus unlocks when that ranking is 1 to 3, and an
					// empty list throws on get(0).
					int ranking = Integer.parseInt(GameState.stageRecords.get(0).get("ranking").toString());
					unlocked = ranking <= 3 && ranking > 0;
					break;
				case LOGICID_SECOND_BONUS:
					// Needs a record for the stage at the position before selectedIndex, so a
					// selectedIndex of 0 asks getStageIdForIndex for -1 and throws.
					if (getStageTime(getStageIdForIndex(GameState.selectedIndex - 1)) == -1) {
						unlocked = false;
					}
					else if (!isBonusUnlocked(LOGICID_FIRST_BONUS)) {
						unlocked = false;
					}
					else {
						unlocked = true;
						// Every stage at positions 2 to 6 of stages must rank 1 to 3;
						// getStageRanking returns 0 for a missing record, which fails the check.
						for (int i = 2; i <= 6; i++) {
							int rank = getStageRanking(GameState.stages.get(i).getId());
							if (rank == 0 || rank > 3) {
								unlocked = false;
								break;
							}
						}
					}
					break;
				case LOGICID_THIRD_BONUS:
					if (getStageTime(getStageIdForIndex(GameState.selectedIndex - 1)) == -1) {
						unlocked = false;
					}
					else if (!isBonusUnlocked(LOGICID_SECOND_BONUS)) {
						unlocked = false;
					}
					else {
						unlocked = true;
						// Same rule as for the second bonus, over positions 8 to 11.
						for (int i = 8; i <= 11; i++) {
							int rank = getStageRanking(GameState.stages.get(i).getId());
							if (rank == 0 || rank > 3) {
								unlocked = false;
								break;
							}
						}
					}
					break;
				default:
					throw new RuntimeException("黄金赛道ID错误=" + stageId);
			}
		}
		return unlocked;
	}

	/**
	 * Returns -1 for a locked bonus stage and -2 for an unlocked bonus stage whose time is not 0;
	 * a missing record counts here, since its time is -1. Returns 1 for a normal stage with no
	 * record and 0 otherwise. With allUnlocked set, a bonus stage gives 0, since its time then
	 * reads as 0.
	 */
	public static int getStageStatus(int stageId) {
		if (isBonusStage(stageId)) {
			if (!isBonusUnlocked(stageId)) {
				return -1;
			}
			if (getStageTime(stageId) != 0) {
				return -2;
			}
		}
		else if (getStageTime(stageId) == -1) {
			return 1;
		}
		return 0;
	}

	/**
	 * Returns the ranking of the first non-bonus record with the id, or 0 when there is none; a
	 * bonus id therefore always gives 0.
	 */
	public static int getStageRanking(int stageId) {
		int ranking = 0;
		for (int i = 0; i < GameState.stageRecords.size(); i++) {
			int logicId = Integer.parseInt(GameState.stageRecords.get(i).get("id").toString());
			if (!isBonusStage(logicId) && stageId == logicId) {
				ranking = Integer.parseInt(GameState.stageRecords.get(i).get("ranking").toString());
				break;
			}
		}
		return ranking;
	}

	/**
	 * Starts from one drawable that digits 0 and 1 both keep, so 10 is drawn as two copies of it.
	 * Digits 2 to 9 each resolve their own, and other values give -1.
	 */
	private static int getRankDigitResId(int digit) {
		int tempResId = ResourceLookup.resolveResIdInPackage("d110", "t1", App.instance.getPackageName());
		switch (digit) {
			case 0:
			case 1:
				break;
			case 2:
				tempResId = ResourceLookup.resolveResIdInPackage("d111", "t1", App.instance.getPackageName());
				break;
			case 3:
				tempResId = ResourceLookup.resolveResIdInPackage("d112", "t1", App.instance.getPackageName());
				break;
			case 4:
				tempResId = ResourceLookup.resolveResIdInPackage("d113", "t1", App.instance.getPackageName());
				break;
			case 5:
				tempResId = ResourceLookup.resolveResIdInPackage("d114", "t1", App.instance.getPackageName());
				break;
			case 6:
				tempResId = ResourceLookup.resolveResIdInPackage("d115", "t1", App.instance.getPackageName());
				break;
			case 7:
				tempResId = ResourceLookup.resolveResIdInPackage("d116", "t1", App.instance.getPackageName());
				break;
			case 8:
				tempResId = ResourceLookup.resolveResIdInPackage("d117", "t1", App.instance.getPackageName());
				break;
			case 9:
				tempResId = ResourceLookup.resolveResIdInPackage("d118", "t1", App.instance.getPackageName());
				break;
			default:
				tempResId = -1;
				break;
		}
		return tempResId;
	}

	/**
	 * Resolves each digit 0 to 9 by name in the app's package for showNumberImages mode 2; any
	 * other value gives -1.
	 */
	private static int getCoinDigitResId(int digit) {
		int tempResId = -1;
		switch (digit) {
			case 0:
				tempResId = ResourceLookup.resolveResIdInPackage("d210", "t1", App.instance.getPackageName());
				break;
			case 1:
				tempResId = ResourceLookup.resolveResIdInPackage("d211", "t1", App.instance.getPackageName());
				break;
			case 2:
				tempResId = ResourceLookup.resolveResIdInPackage("d212", "t1", App.instance.getPackageName());
				break;
			case 3:
				tempResId = ResourceLookup.resolveResIdInPackage("d213", "t1", App.instance.getPackageName());
				break;
			case 4:
				tempResId = ResourceLookup.resolveResIdInPackage("d214", "t1", App.instance.getPackageName());
				break;
			case 5:
				tempResId = ResourceLookup.resolveResIdInPackage("d215", "t1", App.instance.getPackageName());
				break;
			case 6:
				tempResId = ResourceLookup.resolveResIdInPackage("d216", "t1", App.instance.getPackageName());
				break;
			case 7:
				tempResId = ResourceLookup.resolveResIdInPackage("d217", "t1", App.instance.getPackageName());
				break;
			case 8:
				tempResId = ResourceLookup.resolveResIdInPackage("d218", "t1", App.instance.getPackageName());
				break;
			case 9:
				tempResId = ResourceLookup.resolveResIdInPackage("d219", "t1", App.instance.getPackageName());
				break;
			default:
				tempResId = -1;
				break;
		}
		return tempResId;
	}
}
