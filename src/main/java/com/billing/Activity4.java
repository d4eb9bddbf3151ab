/*
 * Shows the upgrade screen for one of four entries, chosen by the "index" intent extra. onCreate
 * stores that index in the static selectedIndex, draws per-index figures as digit images plus
 * three level-bar rows built from GameState.pages, and wires three buttons. One button opens a
 * non-cancelable dialog, or launches Activity11 when AnalyticsHelper reports the feature disabled.
 * onStrengthenSuccess records the index in GameState.upgradedCars, saves, and raises the static
 * enhanceDone flag. onResume checks that flag to return to Activity2, and onCreate and onDestroy
 * clear it.
 */
package com.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class Activity4 extends Activity implements View.OnClickListener {
  /**
   * Static so onStrengthenSuccess can read it without an instance. It must lie in 0..3 because
   * onCreate indexes four-element arrays with it. It keeps its previous value when the launching
   * intent carries no extras.
   */
  public static int selectedIndex;
  /**
   * Set by onStrengthenSuccess and read in onResume to leave the screen after an upgrade. It is
   * reset in onCreate and onDestroy so each new instance starts with it false.
   */
  public static boolean enhanceDone;
  /**
   * Created in onCreate before drawLevelBars runs, because the blinking images in every level bar
   * attach this one shared animation.
   */
  AlphaAnimation blinkAnimation;

  /**
   * Adds the current selectedIndex to GameState.upgradedCars, shows a long toast and persists
   * GameState. It then raises enhanceDone so the next onResume of this screen calls back().
   */
  public static void onStrengthenSuccess(Context ctx) {
    GameState.upgradedCars.add(Integer.valueOf(selectedIndex));
    Toast.makeText(ctx, "强化成功！", Toast.LENGTH_LONG).show();
    GameState.save(ctx);
    enhanceDone = true;
  }

  /**
   * Renders a number as one ImageView per decimal digit, replacing the parent's children. Each
   * digit gets a -2 dip right margin so adjacent images overlap slightly.
   */
  private static void drawNumber(ViewGroup parent, Context ctx, int num) {
    ArrayList<Integer> digits = new ArrayList<Integer>();
    parent.removeAllViews();
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
    lp.rightMargin = Activity2.dipToPx(ctx, -2);
    // Digits are extracted least significant first, e.g. 250 gives the list [0, 5, 2]. The loop
    // below therefore walks the list backwards, adding 2, 5, 0 from left to right.
    if (num >= 0) {
      while (num > 0) {
        int d = num % 10;
        num /= 10;
        digits.add(Integer.valueOf(d));
      }
      int i = digits.size() - 1;
      while (i >= 0) {
        int resId = -1;
        switch (digits.get(i).intValue()) {
          case 0: resId = ResourceIdsPrimary.getClockDigitZeroResId(); break;
          case 1: resId = ResourceIdsPrimary.getClockDigitOneResId(); break;
          case 2: resId = ResourceIdsPrimary.getClockDigitTwoResId(); break;
          case 3: resId = ResourceIdsPrimary.getClockDigitThreeResId(); break;
          case 4: resId = ResourceIdsPrimary.getClockDigitFourResId(); break;
          case 5: resId = ResourceIdsPrimary.getClockDigitFiveResId(); break;
          case 6: resId = ResourceIdsPrimary.getClockDigitSixResId(); break;
          case 7: resId = ResourceIdsPrimary.getClockDigitSevenResId(); break;
          case 8: resId = ResourceIdsPrimary.getClockDigitEightResId(); break;
          case 9: resId = ResourceIdsPrimary.getClockDigitNineResId(); break;
        }
        if (resId >= 0) {
          ImageView iv = new ImageView(ctx);
          iv.setBackgroundResource(resId);
          parent.addView(iv, lp);
        }
        i--;
      }
    }
  }

  /**
   * Rebuilds the three rows d631, d636 and d641 with ten identical images each. It then appends
   * maxLevel images to parent, where the last two positions use a different drawable and the
   * shared blinkAnimation.
   */
  private void drawLevelBars(LinearLayout parent, int maxLevel) {
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
    // A negative overlap of 3 dp converted to pixels. At density 2.0 the expression is -6.5, and
    // the int cast truncates toward zero to -6.
    lp.rightMargin = (int) ((-3.0f * getApplicationContext().getResources().getDisplayMetrics().density) + -0.5f);
    LinearLayout row1 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d631", "t0"));
    LinearLayout row2 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d636", "t0"));
    LinearLayout row3 = (LinearLayout) findViewById(
      ResourceLookup.resolveResId("d641", "t0"));
    row1.removeAllViews();
    row2.removeAllViews();
    row3.removeAllViews();
    for (int i = 0; i < 10; i++) {
      ImageView iv1 = new ImageView(getApplicationContext());
      iv1.setBackgroundResource(ResourceLookup.resolveResId("d274", "t1"));
      ImageView iv2 = new ImageView(getApplicationContext());
      iv2.setBackgroundResource(ResourceLookup.resolveResId("d274", "t1"));
      ImageView iv3 = new ImageView(getApplicationContext());
      iv3.setBackgroundResource(ResourceLookup.resolveResId("d274", "t1"));
      // The tenth image (i == 9) gets default layout params so the row does not end with the
      // negative margin.
      if (i == 9) {
        row1.addView(iv1);
        row2.addView(iv2);
        row3.addView(iv3);
      } else {
        row1.addView(iv1, lp);
        row2.addView(iv2, lp);
        row3.addView(iv3, lp);
      }
    }
    // Worked case: with maxLevel 5, i 0..2 add plain images with the overlap margin. i 3 adds a
    // blinking image with the margin, and i 4 adds a blinking image without it, so this row also
    // ends without a negative margin.
    for (int i = 0; i < maxLevel; i++) {
      ImageView iv = new ImageView(getApplicationContext());
      iv.setBackgroundResource(ResourceLookup.resolveResId("d272", "t1"));
      if (i == maxLevel - 1) {
        ImageView cursor = new ImageView(getApplicationContext());
        cursor.setBackgroundResource(ResourceLookup.resolveResId("d273", "t1"));
        cursor.setAnimation(blinkAnimation);
        parent.addView(cursor);
      } else if (i == maxLevel - 2) {
        ImageView cursor = new ImageView(getApplicationContext());
        cursor.setBackgroundResource(ResourceLookup.resolveResId("d273", "t1"));
        cursor.setAnimation(blinkAnimation);
        parent.addView(cursor, lp);
      } else {
        parent.addView(iv, lp);
      }
    }
  }

  public void back() {
    // Marks the transition as internal before Activity2 starts, for the code that reads
    // GameState.internalNavigation.
    GameState.internalNavigation = true;
    startActivity(new Intent(this, Activity2.class));
    finish();
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View v) {
    int id = v.getId();
    // Buttons are told apart by comparing the view id with ids resolved at click time. onCreate
    // registers exactly these three views with this listener.
    if (id == ResourceLookup.resolveResId("d578", "t0")) {
      Activity3.launch(this, 2);
    } else if (id == ResourceLookup.resolveResId("d628", "t0")) {
      back();
    } else if (id == ResourceLookup.resolveResId("d627", "t0")) {
      // When the feature check fails, the dialog is skipped and Activity11 opens instead.
      if (!AnalyticsHelper.isFeatureEnabled(this, 2)) {
        Activity11.launch(this, 2);
        return;
      }
      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View dialogView = inflater.inflate(ResourceLookup.resolveResId("d390", "t3"), null);
      ImageView img = (ImageView) dialogView.findViewById(ResourceLookup.resolveResId("d464", "t0"));
      RelativeLayout closeBtn = (RelativeLayout) dialogView.findViewById(
        ResourceLookup.resolveResId("d444", "t0"));
      RelativeLayout startBtn = (RelativeLayout) dialogView.findViewById(
        ResourceLookup.resolveResId("d445", "t0"));
      img.setImageResource(ResourceLookup.resolveResId("d234", "t1"));

      // Runs once each time the dialog is about to open, before it is shown.
      AnalyticsHelper.recordStart(this, "2", "1");
      final Dialog dialog = new Dialog(this, ResourceLookup.resolveResId("d428", "t6"));
      dialog.setContentView(dialogView);
      // Not cancelable, so the back key and outside touches do not dismiss it. The two listeners
      // below are handed the dialog instance.
      dialog.setCancelable(false);
      dialog.show();

      startBtn.setOnClickListener(new ModeTwoClickListener(this, dialog));
      closeBtn.setOnClickListener(new DismissModeTwoClickListener(this, dialog));
    }
  }

  @Override // android.app.Activity
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to come before setContentView; Android rejects feature requests
    // once content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(ResourceLookup.resolveResId("d400", "t3"));
    // Guards the read of the extras. On a failure, or when there are no extras, selectedIndex
    // keeps its last static value.
    try {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        selectedIndex = extras.getInt("index");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    enhanceDone = false;
    // Shows the current GameState.coins in the d626 container through GameUtils.
    GameUtils.showNumberImages(
      (LinearLayout) findViewById(ResourceLookup.resolveResId("d626", "t0")),
      getApplicationContext(), GameState.coins, 1);
    LinearLayout row1 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d633", "t0"));
    // Each array holds one value per entry, indexed by selectedIndex. For example, index 1 shows
    // 380 here, then 430, 8, 7, 24 and 36 in the following rows.
    int[] levels1 = {250, 380, 320, 450};
    int lv1 = levels1[selectedIndex];
    drawNumber(row1, getApplicationContext(), lv1);
    LinearLayout row2 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d634", "t0"));
    int[] levels2 = {300, 430, 390, 500};
    int lv2 = levels2[selectedIndex];
    drawNumber(row2, getApplicationContext(), lv2);
    LinearLayout row3a = (LinearLayout) findViewById(ResourceLookup.resolveResId("d638", "t0"));
    int[] cnt1 = {9, 8, 7, 6};
    int n1 = cnt1[selectedIndex];
    drawNumber(row3a, getApplicationContext(), n1);
    LinearLayout row3b = (LinearLayout) findViewById(ResourceLookup.resolveResId("d639", "t0"));
    int[] cnt2 = {8, 7, 6, 5};
    int n2 = cnt2[selectedIndex];
    drawNumber(row3b, getApplicationContext(), n2);
    LinearLayout row4a = (LinearLayout) findViewById(ResourceLookup.resolveResId("d643", "t0"));
    int[] cnt3 = {18, 24, 18, 30};
    int n3 = cnt3[selectedIndex];
    drawNumber(row4a, getApplicationContext(), n3);
    LinearLayout row4b = (LinearLayout) findViewById(ResourceLookup.resolveResId("d644", "t0"));
    int[] cnt4 = {30, 36, 30, 42};
    int n4 = cnt4[selectedIndex];
    drawNumber(row4b, getApplicationContext(), n4);
    int[] unlockImageIds = {
      ResourceLookup.resolveResId("d289", "t1"),
      ResourceLookup.resolveResId("d291", "t1"),
      ResourceLookup.resolveResId("d293", "t1"),
      ResourceLookup.resolveResId("d295", "t1")
    };
    ImageView unlockImg = (ImageView) findViewById(ResourceLookup.resolveResId("d648", "t0"));
    unlockImg.setImageResource(unlockImageIds[selectedIndex]);
    // Fades from fully transparent to opaque over one second and restarts indefinitely. It must
    // exist before the drawLevelBars calls below attach it.
    blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
    blinkAnimation.setDuration(1000L);
    blinkAnimation.setRepeatCount(Animation.INFINITE);
    blinkAnimation.setRepeatMode(Animation.RESTART);
    LinearLayout levelBar1 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d632", "t0"));
    LinearLayout levelBar2 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d637", "t0"));
    LinearLayout levelBar3 = (LinearLayout) findViewById(ResourceLookup.resolveResId("d642", "t0"));
    // Each bar's length is the page's count plus two, so a count of 3 gives five images, the last
    // two blinking.
    drawLevelBars(levelBar1, GameState.pages.get(selectedIndex).getCount1() + 2);
    drawLevelBars(levelBar2, GameState.pages.get(selectedIndex).getCount2() + 2);
    drawLevelBars(levelBar3, GameState.pages.get(selectedIndex).getCount3() + 2);
    findViewById(ResourceLookup.resolveResId("d628", "t0")).setOnClickListener(this);
    findViewById(ResourceLookup.resolveResId("d627", "t0")).setOnClickListener(this);
    findViewById(ResourceLookup.resolveResId("d578", "t0")).setOnClickListener(this);
    // Called last, after all views and listeners are in place.
    ActivityExit.finishIfNeeded(this);
  }

  @Override // android.app.Activity
  protected void onDestroy() {
    enhanceDone = false;
    super.onDestroy();
  }

  @Override // android.app.Activity
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes to Activity2 rather than just finishing.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      back();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override // android.app.Activity
  protected void onPause() {
    Activity2.resetMusicState();
    AnalyticsHelper.onPause(this);
    super.onPause();
  }

  @Override // android.app.Activity
  protected void onResume() {
    Activity2.ensureMusicPlaying();
    // True once onStrengthenSuccess has run since onCreate. The screen then leaves for Activity2
    // as soon as it becomes visible again.
    if (enhanceDone) {
      back();
    }
    AnalyticsHelper.onResume(this);
    super.onResume();
  }
}
