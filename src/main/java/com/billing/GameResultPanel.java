/*
 * Builds and drives the end-of-race result panel. The constructor inflates the layout, adds the
 * stage's coin reward, records the best rank and saves. getView shows a win or lose star and
 * starts a timed chain, and each static step reveals one part of the panel, then hands off to the
 * next through animation listeners and background tasks. The steps share package fields: rank
 * chooses images and branches, coins and digitCount drive the digit counter, and progress and
 * finished link RankLoopTask with RankUpdateTask.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.game.App;

import java.util.HashMap;

public final class GameResultPanel {
    /**
     * Inflated layout that every step searches for its views.
     */
    View rootView;
    /**
     * Race result handled as a time: showBestRecord treats a lower value as better.
     */
    long score;
    Activity activity;
    /**
     * rank 1 is best, and 1 to 3 count as a win throughout; coins is the reward fixed in the
     * constructor; digitCount starts at 0 and is filled by showCoinCounter.
     */
    int rank, coins, digitCount;
    /**
     * Set once the counter reaches its target; RankLoopTask returns when it sees it.
     */
    boolean finished;
    /**
     * -1 means the count has not begun; RankLoopTask sets it to 0 on its first pass.
     */
    int progress = -1;
   /**
    * Side effects happen here, not in getView(): coins are added to GameState.coins and saved
    * once per constructed panel.
    */
   public GameResultPanel(Activity activity, int rank, long score){
		this.activity = activity;
		this.rank = rank;
		this.score = score;
		// The reward is looked up by map id and rank.
		coins = GameUtils.getStageAttribute(GameState.currentMapId, this.rank);
		// When Config2.debug is set and the current page is 1, the reward is tripled, so 200
		// becomes 600.
		if(Config2.debug){
			if(GameState.currentPage==1){
				coins *= 3;
			}
		}
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the view only appears once the caller attaches what
		// getView returns.
		int resID = ResourceLookup.resolveResIdInPackage("d392", "t3",App.instance.getPackageName());
		rootView = inflater.inflate(resID, null);
		// The best rank is stored before the reward is added, and the save that follows always
		// runs, so each new panel persists both.
		updateRanking(this.rank);
		GameState.coins += this.coins;
		GameState.save(activity);
		Sink logger = SdkFactory.logger;
		new StringBuilder("普通赛").append(GameState.currentMapId).append("获得金币");
   }

    /**
     * Only the stage whose "id" equals GameState.currentMapId is touched. A stored ranking of 0 means
     * no ranking yet, and a lower rank number replaces a higher one.
     */
    private void updateRanking(int rank) {
		// Linear scan; ids and rankings are parsed from their string form, so a non-numeric entry
		// throws NumberFormatException.
		for (int index = 0; index < GameState.stageRecords.size(); index++) {
			if (Integer.parseInt(((HashMap) GameState.stageRecords.get(index)).get("id")
					.toString()) == GameState.currentMapId) {
				int oldBestRanking = Integer.parseInt(((HashMap) GameState.stageRecords.get(index))
						.get("ranking").toString());
				// Stored 0 with rank 4 stores 4; stored 2 with rank 1 stores 1; stored 2 with rank
				// 3 keeps 2.
				if(oldBestRanking > rank || oldBestRanking == 0){
					((HashMap) GameState.stageRecords.get(index)).put("ranking", rank);
				}
				// Saves for the matching stage even when the ranking is unchanged.
				GameState.save(activity);
			}
		}
	}
    public final View getView() {
    	ImageView star = (ImageView) rootView.findViewById(ResourceLookup.resolveResIdInPackage("d471", "t0",App.instance.getPackageName()));
		// Only here is rank > 0 checked; the other steps treat any rank up to 3 as a win.
		if (rank <= 3 && rank > 0) {
			int resID = ResourceLookup.resolveResIdInPackage("d71", "t1",App.instance.getPackageName());
			star.setBackgroundResource(resID);
			SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getWinSoundId());
		} else {
			int resID = ResourceLookup.resolveResIdInPackage("d38", "t1",App.instance.getPackageName());
			star.setBackgroundResource(resID);
			SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getLoseSoundId());
		}
		star.setVisibility(View.VISIBLE);
			// The thread only sleeps and then posts the animation back to the star, so the view is
			// returned at once.
			Thread th = new Thread(new DelayedRevealTask(this, star));
			th.start();
		return rootView;
    }

    
    /**
     * Shows the container and the image for the rank, then starts the rank image's animation,
     * whose end goes to ReturnOnEndListener; the analytics call runs before the rank check.
     */
    public final void showResult() {
    	rootView.findViewById(ResourceLookup.resolveResIdInPackage("d472", "t0",App.instance.getPackageName())).setVisibility(
    			View.VISIBLE);
    	//记录第几名
    	AnalyticsHelper.trackRaceRank(activity, 13, rank);
    	
    	ImageView rankImgView = (ImageView) rootView.findViewById(ResourceLookup.resolveResIdInPackage("d477", "t0",App.instance.getPackageName()));
		rankImgView.setVisibility(View.VISIBLE);
		// Ranks 1 to 7 each map to their own image, so rank 5 uses d48; any other rank throws and
		// no animation starts.
		switch (rank) {
			case 1:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d44", "t1",App.instance.getPackageName()));
				break;
			case 2:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d45", "t1",App.instance.getPackageName()));
				break;
			case 3:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d46", "t1",App.instance.getPackageName()));
				break;
			case 4:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d47", "t1",App.instance.getPackageName()));
				break;
			case 5:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d48", "t1",App.instance.getPackageName()));
				break;
			case 6:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d49", "t1",App.instance.getPackageName()));
				break;
			case 7:
				rankImgView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d50", "t1",App.instance.getPackageName()));
				break;
			default:
				throw new RuntimeException("名次错误");
		}
		Animation r2rAnimation = AnimationUtils.loadAnimation(activity,ResourceLookup.resolveResIdInPackage("d5", "t2",App.instance.getPackageName()));
		r2rAnimation.setAnimationListener(new ReturnOnEndListener(this));
		rankImgView.startAnimation(r2rAnimation);
    }

	/**
	 * Reveals the effect image and animates it; FinishAnimListener receives the end.
	 */
	static void showEffectImage(GameResultPanel panel) {
		ImageView effectView = (ImageView) panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d474", "t0",App.instance.getPackageName()));
		effectView.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(panel.activity, ResourceLookup.resolveResIdInPackage("d7", "t2",App.instance.getPackageName()));
		animation.setAnimationListener(new FinishAnimListener(panel));
		effectView.startAnimation(animation);
	}

	/**
	 * Picks the win or lose banner by rank and slides it in; RankingAnimListener receives the end.
	 */
	static void showOutcomeBanner(GameResultPanel panel) {
		ImageView bannerView = (ImageView) panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d475", "t0",App.instance.getPackageName()));
		if (panel.rank <= 3) {
			bannerView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d69", "t1",App.instance.getPackageName()));
		} else {
			bannerView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d68", "t1",App.instance.getPackageName()));
		}
		bannerView.setVisibility(View.VISIBLE);
		// The start offset of -(left + width) puts the banner just off the left edge, so with left
		// 40 and width 200 it starts at -240 px.
		TranslateAnimation animation = new TranslateAnimation(-(bannerView.getLeft() + bannerView.getWidth()), 0.0F, 0.0F, 0.0F);
		animation.setDuration(500L);
		bannerView.startAnimation(animation);
		animation.setAnimationListener(new RankingAnimListener(panel));
	}

	/**
	 * Only ranks 1 to 3 have a badge, and any other rank throws.
	 */
	static void showRankBadge(GameResultPanel panel) {
		ImageView badgeView = (ImageView) panel.rootView.findViewById(ResourceIdsPrimary.getResIdUpperI());
		switch (panel.rank) {
			case 1:
				badgeView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d62", "t1",App.instance.getPackageName()));
				break;
			case 2:
				badgeView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d70", "t1",App.instance.getPackageName()));
				break;
			case 3:
				badgeView.setBackgroundResource(ResourceLookup.resolveResIdInPackage("d66", "t1",App.instance.getPackageName()));
				break;
			default:
				throw new RuntimeException("名次错误");
		}
		badgeView.setVisibility(View.VISIBLE);
		// Starts right + width to the right and slides into place; no listener is attached, so no
		// step follows from this one.
		TranslateAnimation animation = new TranslateAnimation(badgeView.getRight() + badgeView.getWidth(), 0.0F, 0.0F, 0.0F);
		animation.setDuration(500L);
		badgeView.startAnimation(animation);
	}

	/**
	 * Shows the stored best time for the map, stores this race's score if it beats that time,
	 * slides the record row in and starts Delay300Task on a new thread.
	 */
	static void showBestRecord(GameResultPanel panel) {
		long bestRecord = GameUtils.getStageTime(GameState.currentMapId);
		// getStageTime returns -1 for an unknown map id, and that is turned into an exception.
		if (bestRecord == -1L) {
			throw new RuntimeException("地图id错误");
		}
		GameUtils.showTimeWithMillis(panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d480", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d481", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d482", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d483", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d484", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d485", "t0",App.instance.getPackageName())), bestRecord, 1);
		long storedRecord = GameUtils.getStageTime(GameState.currentMapId);
		if (storedRecord == -1L) {
			throw new RuntimeException("map id is errer");
		}
		// a lower value is a better record; 0 means none stored yet
		if (panel.score < storedRecord || storedRecord == 0L) {
			// The digits above already show the best time from before this race; with stored 65000
			// and score 62000, 62000 is saved, and with stored 0 any score is saved.
			GameUtils.setStageTime(GameState.currentMapId, panel.score);
			GameState.save(panel.activity);
		}
		View recordView = panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d479", "t0",App.instance.getPackageName()));
		recordView.setVisibility(View.VISIBLE);
		TranslateAnimation animation = new TranslateAnimation(-(recordView.getLeft() + recordView.getWidth()), 0.0F, 0.0F, 0.0F);
		animation.setDuration(600L);
		recordView.startAnimation(animation);
		new Thread(new Delay300Task(panel, recordView)).start();
	}

	/**
	 * Shows this race's score in the second row of six digit views, slides the row in and starts
	 * Delay200Task on a new thread.
	 */
	static void showCurrentRecord(GameResultPanel panel) {
		GameUtils.showTimeWithMillis(panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d487", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d488", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d489", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d490", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d491", "t0",App.instance.getPackageName())),
				panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d492", "t0",App.instance.getPackageName())), panel.score, 1);
		View recordView = panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d486", "t0",App.instance.getPackageName()));
		recordView.setVisibility(View.VISIBLE);
		TranslateAnimation animation = new TranslateAnimation(-(recordView.getLeft() + recordView.getWidth()), 0.0F, 0.0F, 0.0F);
		animation.setDuration(600L);
		recordView.startAnimation(animation);
		new Thread(new Delay200Task(panel, recordView)).start();
	}

	/**
	 * For ranks 1 to 3, builds a row of zero images with one per decimal digit of the reward, then
	 * slides the counter in; AnimationEndListener receives the end.
	 */
	static void showCoinCounter(GameResultPanel panel) {
		if (panel.rank <= 3) {
			ViewGroup parent = (ViewGroup) panel.rootView.findViewById(ResourceIdsPrimary.getCountingDigitsId());
			parent.removeAllViews();
			// count the decimal digits of the coin reward
			int remaining = panel.coins;
			// 250 goes to 25, 2 and 0, giving 3 digits, while coins 0 gives none; digitCount is
			// added to from its current value.
			while (remaining > 0) {
				remaining /= 10;
				panel.digitCount++;
			}
			for (int i = 0; i < panel.digitCount; i++) {
				ImageView digitImageView = new ImageView(panel.activity);
				digitImageView.setBackgroundResource(ResourceIdsPrimary.getScoreDigitZeroResId());
				parent.addView(digitImageView);
			}
		}
		View counterView = panel.rootView.findViewById(ResourceLookup.resolveResIdInPackage("d493", "t0",App.instance.getPackageName()));
		counterView.setVisibility(View.VISIBLE);
		TranslateAnimation animation = new TranslateAnimation(-(counterView.getLeft() + counterView.getWidth()), 0.0F, 0.0F, 0.0F);
		animation.setDuration(600L);
		counterView.startAnimation(animation);
		animation.setAnimationListener(new AnimationEndListener(panel));
	}

	/**
	 * The counting thread runs up to the reward and coordinates with the UI through this panel's
	 * progress and finished fields.
	 */
	static void startCoinCount(GameResultPanel panel) {
		new Thread(new RankLoopTask(panel, panel.coins)).start();
	}

	/**
	 * After a win, restores the page saved by applyTrialMode and resets previousMode to -1; it
	 * does nothing when no page is saved or the rank is above 3.
	 */
	static void restorePreviousMode(GameResultPanel panel) {
		if (GameUtils.previousMode != -1 && panel.rank <= 3) {
			GameState.currentPage = GameUtils.previousMode;
			GameUtils.previousMode = -1;
			GameState.save(panel.activity);
		}
	}

	/**
	 * On map 5, switches once to page 1 unless it was already used or id 1 is unlocked, and
	 * returns false if it was. On map 10, does the same with page 3 and id 3. Each switch keeps
	 * the old page in previousMode and saves. Every other map returns true.
	 */
	static boolean applyTrialMode(GameResultPanel panel) {
		if (GameState.currentMapId == 5) {
			if (GameState.trialModeOneUsed || GameUtils.containsUnlockedId(1)) {
				return false;
			}
			GameUtils.previousMode = GameState.currentPage;
			GameState.currentPage = 1;
			GameState.trialModeOneUsed = true;
			GameState.save(panel.activity);
		}
		if (GameState.currentMapId != 10) {
			return true;
		}
		if (!GameState.trialModeThreeUsed && !GameUtils.containsUnlockedId(3)) {
			GameUtils.previousMode = GameState.currentPage;
			GameState.currentPage = 3;
			GameState.trialModeThreeUsed = true;
			GameState.save(panel.activity);
			return true;
		}
		return false;
	}

	/**
	 * Returns the decimal digit at pos, counted from 0 at the ones place; pos 1 of 250 gives 25 %
	 * 10 = 5.
	 */
	static int getDigit(int pos, int number) {
		long tempValue = (long) Math.pow(10, pos);
		return (int)(number / tempValue) % 10;
	}
    
}
