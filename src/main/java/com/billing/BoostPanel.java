/*
 * Builds and drives the bonus-stage panel: four prop buttons, a control-mode toggle, a help
 * button, a countdown and a prize readout. Props are coded 1 double, 2 suck, 3 speed and 4 time,
 * and addPropValue, refreshPropCounts, showPropExplain and useProp all use these codes. The counts
 * live in static GameState fields. Tapping a prop spends one when its count is positive and saves
 * state. Otherwise it offers a purchase, through a confirm dialog or straight to payment depending
 * on Config2.confirmPayment. Every view is found by a resource name resolved in the app's own
 * package, so the layout must define each of those names.
 */
package com.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.App;

public final class BoostPanel {
  /**
   * Package-visible so ToggleControlListener can show toasts and save state with it.
   */
  Activity activity;
  /**
   * The purchase confirm dialog, kept so that a second one is not opened while it is showing.
   */
  private Dialog dialog;
  private View rootView;
  /**
   * Package-visible so ToggleControlListener can swap its background when the mode changes.
   */
  View toggleView;

  private View doubleButton;
  private View suckButton;
  private View speedButton;
  private View timeButton;
  private View infoButton;

  /**
   * rootView has to be inflated before any findViewById below, because every button and count
   * container is looked up inside it.
   */
  public BoostPanel(Activity activityParam) {
    activity = activityParam;
    LayoutInflater inflater =
        (LayoutInflater) activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    String packageName = App.instance.getPackageName();
    int rootLayoutId =
        ResourceLookup.resolveResIdInPackage("d393", "t3", packageName);
    rootView = inflater.inflate(rootLayoutId, null);

    doubleButton =
        rootView.findViewById(ResourceLookup.resolveResIdInPackage(
            "d523", "t0", packageName));
    suckButton =
        rootView.findViewById(ResourceLookup.resolveResIdInPackage(
            "d519", "t0", packageName));
    speedButton =
        rootView.findViewById(ResourceLookup.resolveResIdInPackage(
            "d531", "t0", packageName));
    timeButton =
        rootView.findViewById(ResourceLookup.resolveResIdInPackage(
            "d527", "t0", packageName));

    doubleButton.setOnClickListener(new DoubleClickListener(this));
    suckButton.setOnClickListener(new SuckClickListener(this));
    speedButton.setOnClickListener(new SpeedClickListener(this));
    timeButton.setOnClickListener(new TimeClickListener(this));

    // Code 0 redraws all four prop counts from GameState.
    refreshPropCounts(0);
    setupToggle();

    // Unlike the other views, the help button's id comes from ResourceIdsPrimary rather than from
    // a name lookup.
    infoButton = rootView.findViewById(ResourceIdsPrimary.getHelpButtonId());
    infoButton.setOnClickListener(new InfoClickListener(this));
  }

  /**
   * Adds delta to the static count for prop codes 1 to 4; any other code throws. For example, a
   * suck count of 3 with addPropValue(2, -1) becomes 2. There is no clamping, so callers subtract
   * only after checking that the count is positive.
   */
  static void addPropValue(int type, int delta) {
    switch (type) {
      case 1:
        GameState.doublePropCount += delta;
        break;
      case 2:
        GameState.suckPropCount += delta;
        break;
      case 3:
        GameState.goldSpeedPropCount += delta;
        break;
      case 4:
        GameState.timePropCount += delta;
        break;
      default:
        throw new RuntimeException("错误的道具类型：" + type);
    }
  }

  /**
   * Does nothing while a dialog is already showing. With confirmPayment off it goes straight to
   * showPropExplain and redraws all counts. With it on, it sends the hide event and shows a dialog
   * whose negative button dismisses and whose positive button buys this prop type.
   */
  private void showPropPrompt(int propType, String message) {
    if ((dialog == null) || (!dialog.isShowing())) {
      if (!Config2.confirmPayment) {
        showPropExplain(propType);
        refreshPropCounts(0);
      } else {
        ItemUtils.sendHide();
        MessageDialogBuilder dialogBuilder =
            new MessageDialogBuilder(activity, message);
        dialogBuilder.setNegativeListener(new DismissClickListener(this));
        dialogBuilder.setPositiveListener(new PropBuyClickListener(this,
            propType));
        dialog = dialogBuilder.create();
        dialog.show();
      }
    }

  }

  /**
   * The toggle's starting background follows GameState.controlMode: 0 gets the tilt image and any
   * other value the touch image.
   */
  private void setupToggle() {
    String packageName = App.instance.getPackageName();
    int toggleId = ResourceLookup.resolveResIdInPackage("d517", "t0", packageName);
    toggleView = rootView.findViewById(toggleId);
    if (GameState.controlMode == 0) {
      int tiltBackground = ResourceIdsPrimary.getTiltModeBackgroundId();
      toggleView.setBackgroundResource(tiltBackground);
    } else {
      int touchBackground = ResourceIdsPrimary.getTouchModeBackgroundId();
      toggleView.setBackgroundResource(touchBackground);
    }
    toggleView.setOnClickListener(new ToggleControlListener(this));
  }

  /**
   * With at least one double prop it reports the use and spends one; with none it offers to buy
   * one using the prop's sales text.
   */
  final void useDoubleProp() {
    if (GameState.doublePropCount > 0) {
      ItemUtils.useItem("黄金赛道道具：双倍", null);
      consumeProp(1);
    } else {
      String message = "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
      showPropPrompt(1, message);
    }
  }

  /**
   * Code 0 fans out to codes 1 to 4. Each of those finds its own container and draws the current
   * count as digit images. Any other code throws.
   */
  final void refreshPropCounts(int propType) {
    // layout params created but never applied
    new LinearLayout.LayoutParams(-2, -2).leftMargin = -5;
    switch (propType) {
      case 0:
        refreshPropCounts(1);
        refreshPropCounts(2);
        refreshPropCounts(3);
        refreshPropCounts(4);
        break;
      case 1:
        String packageName = App.instance.getPackageName();
        int doubleContainerId =
            ResourceLookup.resolveResIdInPackage("d526", "t0", packageName);
        LinearLayout doubleContainer =
            (LinearLayout) rootView
                .findViewById(doubleContainerId);
        int doubleCount = GameState.doublePropCount;
        // The last argument is 2; showPrize passes 50 for its own number.
        GameUtils.showNumberImages(doubleContainer, activity,
            doubleCount, 2);
        break;
      case 2:
        packageName = App.instance.getPackageName();
        int suckContainerId =
            ResourceLookup.resolveResIdInPackage("d522", "t0", packageName);
        LinearLayout suckContainer =
            (LinearLayout) rootView
                .findViewById(suckContainerId);
        int suckCount = GameState.suckPropCount;
        GameUtils.showNumberImages(suckContainer, activity, suckCount,
            2);
        break;
      case 3:
        packageName = App.instance.getPackageName();
        int speedContainerId =
            ResourceLookup.resolveResIdInPackage("d534", "t0", packageName);
        LinearLayout speedContainer =
            (LinearLayout) rootView
                .findViewById(speedContainerId);
        int speedCount = GameState.goldSpeedPropCount;
        GameUtils.showNumberImages(speedContainer, activity,
            speedCount, 2);
        break;
      case 4:
        packageName = App.instance.getPackageName();
        int timeContainerId =
            ResourceLookup.resolveResIdInPackage("d530", "t0", packageName);
        LinearLayout timeContainer =
            (LinearLayout) rootView
                .findViewById(timeContainerId);
        int timeCount = GameState.timePropCount;
        GameUtils.showNumberImages(timeContainer, activity, timeCount,
            2);
        break;
      default:
        throw new RuntimeException("道具id错误");
    }
  }

  /**
   * Same spend-or-buy pattern as useDoubleProp, for prop code 2.
   */
  final void useSuckProp() {
    if (GameState.suckPropCount > 0) {
      ItemUtils.useItem("黄金赛道道具：吸取", null);
      consumeProp(2);
    } else {
      String message =
          "所见即所得！自动拾取你所看见的全部金币！仅需2元！";
      showPropPrompt(2, message);
    }
  }

  /**
   * Decrements, redraws that count, then saves, so the persisted count matches what the panel
   * shows.
   */
  private void consumeProp(int propType) {
    addPropValue(propType, -1);
    refreshPropCounts(propType);
    GameState.save(activity);
  }

  /**
   * Same spend-or-buy pattern as useDoubleProp, for prop code 3.
   */
  final void useSpeedProp() {
    if (GameState.goldSpeedPropCount > 0) {
      ItemUtils.useItem("黄金赛道道具：加速", null);
      consumeProp(3);
    } else {
      String message = "越快钱越多！提升你的爱车速度！仅需2元！";
      showPropPrompt(3, message);
    }
  }

  /**
   * Same spend-or-buy pattern as useDoubleProp, for prop code 4.
   */
  final void useTimeProp() {
    if (GameState.timePropCount > 0) {
      ItemUtils.useItem("黄金赛道道具：加时", null);
      consumeProp(4);
    } else {
      String message = "续光阴！让你拥有两倍的比赛时间！仅需2元！";
      showPropPrompt(4, message);
    }
  }

  public final View getView() {
    return rootView;
  }

  /**
   * Looks up the four digit views again on each call and hands them, with the milliseconds, to
   * GameUtils.showMinuteSecondDigits.
   */
  public final void updateCountdown(final long milliseconds) {
    ImageView firstDigitView =
        (ImageView) rootView
            .findViewById(ResourceLookup.resolveResIdInPackage(
                "d513",
                "t0",
                App.instance.getPackageName()));
    ImageView secondDigitView =
        (ImageView) rootView
            .findViewById(ResourceLookup.resolveResIdInPackage(
                "d514",
                "t0",
                App.instance.getPackageName()));
    ImageView thirdDigitView =
        (ImageView) rootView
            .findViewById(ResourceLookup.resolveResIdInPackage(
                "d515",
                "t0",
                App.instance.getPackageName()));
    ImageView fourthDigitView =
        (ImageView) rootView
            .findViewById(ResourceLookup.resolveResIdInPackage(
                "d516",
                "t0",
                App.instance.getPackageName()));
    GameUtils.showMinuteSecondDigits(firstDigitView, secondDigitView,
        thirdDigitView, fourthDigitView, milliseconds, 0);
  }

  /**
   * Disables all six controls while the entry prompt is up; enableButtons is the exact reverse.
   */
  public final void disableButtons() {
    doubleButton.setEnabled(false);
    suckButton.setEnabled(false);
    speedButton.setEnabled(false);
    timeButton.setEnabled(false);
    infoButton.setEnabled(false);
    toggleView.setEnabled(false);
  }

  /**
   * Plays the speed-bar sound, reveals the prize layout and draws the prize as digit images into
   * it.
   */
  public final void showPrize(int prize) {
    SoundPlayer.getInstance().playSound(ResourceIdsPrimary.getSpeedBarSoundId());
    int prizeLayoutId =
        ResourceLookup.resolveResIdInPackage("d510", "t0",
            App.instance.getPackageName());
    final ViewGroup prizeLayout =
        (ViewGroup) rootView.findViewById(prizeLayoutId);
    prizeLayout.setVisibility(View.VISIBLE);
    GameUtils.showNumberImages(prizeLayout, activity, prize, 50);
  }

  public final void enableButtons() {
    doubleButton.setEnabled(true);
    suckButton.setEnabled(true);
    speedButton.setEnabled(true);
    timeButton.setEnabled(true);
    infoButton.setEnabled(true);
    toggleView.setEnabled(true);
  }

  /**
   * The first switch rejects an unknown code before any strings are chosen. The next three pick
   * the payment code, the description and the item name for the prop, and FeeManager.pay then
   * receives them with a PropUseTask for the same prop as its callback.
   */
  public final void showPropExplain(int propType) {
    String describe;
    String propName;
    String num;
    switch (propType) {
      case 1:
      case 2:
      case 3:
      case 4:
        break;
      default:
        throw new RuntimeException("错误的黄金赛道道具类型： " + propType);
    }
    switch (propType) {
      case 1:
        num = "09";
        break;
      case 2:
        num = "09";
        break;
      case 3:
        num = "07";
        break;
      case 4:
        num = "07";
        break;
      default:
        throw new RuntimeException("错误的黄金赛道道具类型： " + propType);
    }
    switch (propType) {
      case 1:
        describe = "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
        break;
      case 2:
        describe = "所见即所得！自动拾取你所看见的全部金币！仅需2元！";
        break;
      case 3:
        describe = "越快钱越多！提升你的爱车速度！仅需2元！";
        break;
      case 4:
        describe = "续光阴！让你拥有两倍的比赛时间！仅需2元！";
        break;
      default:
        throw new RuntimeException("错误的黄金赛道道具类型： " + propType);
    }
    switch (propType) {
      case 1:
        propName = "黄金赛道道具：双倍";
        break;
      case 2:
        propName = "黄金赛道道具：吸取";
        break;
      case 3:
        propName = "黄金赛道道具：加速";
        break;
      case 4:
        propName = "黄金赛道道具：加时";
        break;
      default:
        throw new RuntimeException("错误的黄金赛道道具类型： " + propType);
    }
    FeeManager.getInstance();
    PropUseTask useTask = new PropUseTask(this, propType);
    FeeManager.pay(propName, 200, num, describe, useTask);
  }

  /**
   * Dispatches the same codes the buttons use to their use method; an unknown code throws.
   */
  public final void useProp(int propCode) {
    switch (propCode) {
      case 1:
        useDoubleProp();
        break;
      case 2:
        useSuckProp();
        break;
      case 3:
        useSpeedProp();
        break;
      case 4:
        useTimeProp();
        break;
      default:
        throw new RuntimeException("错误的道具类型：" + propCode);
    }
  }
}
