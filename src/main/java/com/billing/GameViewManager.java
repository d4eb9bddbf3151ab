/*
 * Manages the in-race HUD as a process-wide singleton. createSingleton must run first, and
 * getInstance throws until it has. At construction it chooses its panel by GameUtils.isBonusStage
 * on the current map: a PropPanelView for normal races or a BoostPanel for bonus stages, and most
 * setters forward to that panel. Rank, time and prize are also stored, so showLayout can hand them
 * to the result overlay that replaces the HUD; refreshView later puts the panel back. The exit
 * dialog and its cancel, restart and quit listeners share the dialog field, each dismissing and
 * nulling it.
 */
package com.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.game.App;

public class GameViewManager {
  private static GameViewManager instance;
  private Activity activity;
  private ViewGroup rootLayout;
  private ViewGroup panelLayout;

  /**
   * Set only on normal stages, so the methods that call it unconditionally must only be used
   * there.
   */
  private PropPanelView classicLayout;

  /**
   * Set only on bonus stages, the counterpart of classicLayout.
   */
  private BoostPanel propPanel;
  private SplashAnimator adManager;

  /**
   * The result or prize overlay currently in rootLayout; while it is set, showExitDialog will not
   * open.
   */
  private View overlayView;
  private long time;
  private int rank;
  private int prize;
  /**
   * The total lap count; setLap compares against it.
   */
  private int lapCount;

  private GameViewManager(Activity activity) {
    this.activity = activity;
    initViews();
  }

  public static GameViewManager getInstance() {
    if (instance == null) {
      throw new RuntimeException("should call GameViewManager.createSingleton() first!");
    }
    return instance;
  }

  /**
   * Ignores any later call, even one with a different activity, until release has cleared
   * instance.
   */
  public static void createSingleton(Activity activity) {
    if (instance == null) {
      instance = new GameViewManager(activity);
    }
  }

  /**
   * The panel is chosen once, here. The other methods test currentMapId again on each call, so it
   * has to stay on the same kind of stage for the life of this instance.
   */
  private void initViews() {
    String packageName;
    packageName = App.instance.getPackageName();
    rootLayout = ((RelativeLayout) this.activity.findViewById(ResourceLookup.resolveResIdInPackage("d656", "t0", packageName)));
    if (!GameUtils.isBonusStage(GameState.currentMapId)) {
      classicLayout = new PropPanelView(this.activity);
      panelLayout = ((ViewGroup) classicLayout.getRootView());
    } else {
      propPanel = new BoostPanel(this.activity);
      panelLayout = ((ViewGroup) propPanel.getView());
    }
    adManager = new SplashAnimator(this.activity);
  }


  /**
   * Adds a new BannerView to the banner frame on each call; on normal stages it also shows the
   * first banner.
   */
  final void addBannerView() {
    String packageName;
    packageName = App.instance.getPackageName();
    FrameLayout bannerFrame =
        ((FrameLayout) activity.findViewById(ResourceLookup.resolveResIdInPackage("d505", "t0",
            packageName)));
    BannerView bannerView = new BannerView(activity);
    bannerFrame.addView(bannerView);
    if (!GameUtils.isBonusStage(GameState.currentMapId)) {
      adManager.showFirstBanner();
    }
  }

  /**
   * Drops only the reference to the overlay and does not remove it from the layout, then dismisses
   * and clears any exit dialog.
   */
  private void clearOverlay() {
    if (overlayView != null) {
      overlayView = null;
    }
    if (this.dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  /**
   * The rank is also kept for the GameResultPanel that showLayout builds.
   */
  public final void setRank(int rank) {
    classicLayout.showRank(rank);
    this.rank = rank;
  }

  /**
   * The time is kept for the result panel. Bonus stages show it as the countdown, and normal
   * stages pass it to the classic panel.
   */
  public final void setTime(long time) {
    this.time = time;
    if (GameUtils.isBonusStage(GameState.currentMapId)) {
      propPanel.updateCountdown(time);
    } else {
      classicLayout.showTime(time);
    }
  }

  public final void setStatusText(String status) {
    classicLayout.showPropHint(status);
  }

  /**
   * Normal stages only; each call starts one more thread that runs a DelayedRefreshRunnable on the
   * classic panel.
   */
  public final void startWorker() {
    if (!GameUtils.isBonusStage(GameState.currentMapId)) {
      DelayedRefreshRunnable runnable = new DelayedRefreshRunnable(classicLayout);
      Thread thread = new Thread(runnable);
      thread.start();
    }
  }

  public final void setSpeed(int speed) {
    classicLayout.showSpeed(speed);
  }

  /**
   * Undoes the disableButtons call made in showEntryPrompt on whichever panel is active.
   */
  public final void resetView() {
    if (!GameUtils.isBonusStage(GameState.currentMapId)) {
      classicLayout.enableButtons();
    } else {
      propPanel.enableButtons();
    }
  }

  public final void setLapCount(int lapCount) {
    classicLayout.showLapCount(lapCount);
    // Stored so setLap can tell the last lap.
    this.lapCount = lapCount;
  }

  /**
   * Adds the active panel to the root; refreshView calls it again after the overlay is taken away.
   */
  public final void attachView() {
    rootLayout.addView(panelLayout);
  }

  public final void setLap(int lap) {
    classicLayout.showLap(lap);
    // The banner slides in only on the last lap.
    if (lap == lapCount) {
      adManager.slideBannerIn();
    }
  }

  /**
   * Package-visible so the dialog listeners can dismiss it and set it back to null.
   */
  Dialog dialog = null;

  /**
   * The switch has only a default branch, so this body runs for every page. It disables the
   * panel's buttons, then shows the stage's first-time guide if its flag is set; the guide's click
   * listener adds the banner and clears the flag. Without the flag the banner is added at once.
   * setVisibility(0) is View.VISIBLE.
   */
  public final void showEntryPrompt() {
    String rankText;
    String packageName;
    App app;

    SdkConfig config = SdkFactory.config;
    switch (GameState.currentPage) {
      default:
        if (!GameUtils.isBonusStage(GameState.currentMapId)) {
          classicLayout.disableButtons();
        } else {
          propPanel.disableButtons();
        }
        rankText = RaceController.formatRank(GameState.currentMapId);
        Session tracker = SdkFactory.userInfo;
        if (!GameUtils.isBonusStage(GameState.currentMapId)) {
          if (GameState.showNormalGuide) {
            app = App.instance;
            packageName = app.getPackageName();
            View firstTimeLayoutAlt =
                this.panelLayout.findViewById(ResourceLookup.resolveResIdInPackage("d575", "t0",
                    packageName));
            firstTimeLayoutAlt.setVisibility(0);
            NormalGuideClickListener listener =
                new NormalGuideClickListener(this, rankText, firstTimeLayoutAlt);
            firstTimeLayoutAlt.setOnClickListener(listener);
          } else {
            addBannerView();
          }
        } else if (GameState.showBonusGuide) {
          app = App.instance;
          packageName = app.getPackageName();
          View firstTimeLayout =
              this.panelLayout.findViewById(ResourceLookup.resolveResIdInPackage("d535", "t0",
                  packageName));
          firstTimeLayout.setVisibility(0);
          BonusGuideClickListener listener =
              new BonusGuideClickListener(this, rankText, firstTimeLayout);
          firstTimeLayout.setOnClickListener(listener);
        } else {
          addBannerView();
        }
    }
  }

  /**
   * Kept for the TimedPropPanel that showLayout builds; this only works on bonus stages, where
   * propPanel exists.
   */
  public final void setPrize(int prize) {
    this.prize = prize;
    propPanel.showPrize(prize);
  }

  /**
   * Audio is paused even when no dialog opens. A new dialog is built only when there is no overlay
   * and none is showing, so repeated calls do not stack them. The create argument is true on
   * normal stages.
   */
  public final void showExitDialog() {
    AudioPlayer.getInstance().pause();


    if (overlayView == null && (dialog == null || !dialog.isShowing())) {
      MultiButtonDialogBuilder builder = new MultiButtonDialogBuilder(activity);
      CancelDialogListener cancelListener = new CancelDialogListener(this);
      builder.setFirstListener(cancelListener);
      RestartPromptListener restartListener = new RestartPromptListener(this);
      builder.setSecondListener(restartListener);
      QuitPromptListener quitListener = new QuitPromptListener(this);
      builder.setThirdListener(quitListener);
      dialog = builder.create(!GameUtils.isBonusStage(GameState.currentMapId));
      dialog.show();
    }
  }

  /**
   * Takes the overlay off the root and reattaches the HUD panel.
   */
  public final void refreshView() {
    rootLayout.removeView(overlayView);
    overlayView = null;
    attachView();
  }

  public final BoostPanel getPanelView() {
    return propPanel;
  }

  /**
   * Normal stages only: hides the hint and reward views, zeroes lap, rank, speed and time, and
   * clears overlay and dialog.
   */
  public final void resetState() {
    if (!GameUtils.isBonusStage(GameState.currentMapId)) {
      classicLayout.hideHint();
      classicLayout.hideRewardViews();
      setLap(0);
      setRank(0);
      setSpeed(0);
      setTime(0L);
      clearOverlay();
    }
  }

  /**
   * After this, instance is null, so getInstance throws until createSingleton runs again. The
   * panel's children are removed before the root's.
   */
  public final void release() {
    if (classicLayout != null) {
      classicLayout.hideHint();
    }
    if (instance != null) {
      instance = null;
    }
    panelLayout.removeAllViews();
    panelLayout = null;
    clearOverlay();
    activity = null;
    rootLayout.removeAllViews();
    rootLayout = null;
    adManager = null;
  }

  /**
   * blinkHintImage, showMissileEffect and showPropEffect simply forward to the SplashAnimator.
   */
  public final void blinkHintImage() {
    adManager.blinkImage();
  }

  public final void showMissileEffect() {
    adManager.showRightSlideOne();
  }

  public final void showPropEffect() {
    adManager.showRightSlideTwo();
  }

  /**
   * On bonus stages it clears the guide flag and fills the root with a TimedPropPanel for the
   * stored prize. On normal stages it clears the root and any dialog, then shows a GameResultPanel
   * for the stored rank and time. The setters therefore have to run before this.
   */
  public final void showLayout() {
    boolean bonusStage = GameUtils.isBonusStage(GameState.currentMapId);
    if (bonusStage) {
      if (GameState.showBonusGuide) {
        GameState.showBonusGuide = false;
      }
      rootLayout.removeAllViews();
      TimedPropPanel propPanelView = new TimedPropPanel(activity, prize);
      overlayView = propPanelView.getRootView();
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.FILL_PARENT);
      rootLayout.addView(this.overlayView, layoutParams);
    } else {
      rootLayout.removeAllViews();
      clearOverlay();
      GameResultPanel resultPanelView =
          new GameResultPanel(activity, rank, time);
      overlayView = resultPanelView.getView();
      rootLayout.addView(overlayView);
    }
  }
}
