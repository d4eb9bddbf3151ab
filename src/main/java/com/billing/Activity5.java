/*
 * Settings screen with three two-way choices: music, control mode and effects. Each choice has two
 * buttons and two indicator views whose backgrounds are swapped to show the active side, and each
 * change writes the matching GameState field and saves it at once. onCreate looks up each pair's
 * views and applies the stored GameState value through the same setters before attaching click
 * listeners. onClick dispatches by view id. Leaving through back() sets
 * GameState.internalNavigation first, so onPause does not pause the shared AudioPlayer.
 */
package com.billing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.game.App;

public class Activity5 extends Activity implements View.OnClickListener {
  /**
   * Filled in onCreate. The toggle helpers dereference these fields, so each pair's views must be
   * found before its helper first runs.
   */
  View backButton;
  View effectOffButton;
  View effectOffIndicator;
  View effectOnButton;
  View effectOnIndicator;
  View modeOneButton;
  View modeOneIndicator;
  View modeTwoButton;
  View modeTwoIndicator;
  View musicOffButton;
  View musicOffIndicator;
  View musicOnButton;
  View musicOnIndicator;

  /**
   * Besides swapping the visuals, enables both SoundPlayer and AudioPlayer and starts the menu
   * track. Calling it from onCreate therefore starts music whenever the stored setting is on.
   */
  private void turnOnMusic() {
    this.musicOnButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
    this.musicOnIndicator.setBackgroundResource(ResourceLookup.resolveResId("d326", "t1"));
    this.musicOffButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
    this.musicOffIndicator.setBackgroundResource(ResourceLookup.resolveResId("d325", "t1"));
    SoundPlayer.getInstance().enable();
    AudioPlayer.getInstance().enable();
    AudioPlayer.getInstance().play(ResourceIdsPrimary.getMenuMusicId());
    GameState.musicOn = true;
    GameState.save(getApplicationContext());
  }

  /**
   * Stops playback, then disables both players, and clears and saves GameState.musicOn.
   */
  private void turnOffMusic() {
    this.musicOnButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
    this.musicOnIndicator.setBackgroundResource(ResourceLookup.resolveResId("d329", "t1"));
    this.musicOffButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
    this.musicOffIndicator.setBackgroundResource(ResourceLookup.resolveResId("d322", "t1"));
    SoundPlayer.getInstance().disable();
    AudioPlayer.getInstance().stop();
    AudioPlayer.getInstance().disable();
    GameState.musicOn = false;
    GameState.save(getApplicationContext());
  }

  /**
   * Stores controlMode 0. onCreate shows this choice only when the stored value is exactly 0.
   */
  private void selectModeOne() {
    this.modeOneButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
    this.modeOneIndicator.setBackgroundResource(ResourceLookup.resolveResId("d330", "t1"));
    this.modeTwoButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
    this.modeTwoIndicator.setBackgroundResource(ResourceLookup.resolveResId("d333", "t1"));
    GameState.controlMode = 0;
    GameState.save(getApplicationContext());
  }

  private void selectModeTwo() {
    this.modeOneButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
    this.modeOneIndicator.setBackgroundResource(ResourceLookup.resolveResId("d331", "t1"));
    this.modeTwoButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
    this.modeTwoIndicator.setBackgroundResource(ResourceLookup.resolveResId("d332", "t1"));
    GameState.controlMode = 1;
    GameState.save(getApplicationContext());
  }

  /**
   * The "on" case is written inline twice, in onClick and in onCreate, using the opposite
   * drawables (d320/d327 for on, d321/d324 for off).
   */
  private void turnOffEffects() {
    this.effectOnButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
    this.effectOnIndicator.setBackgroundResource(ResourceLookup.resolveResId("d328", "t1"));
    this.effectOffButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
    this.effectOffIndicator.setBackgroundResource(ResourceLookup.resolveResId("d323", "t1"));
    GameState.effectsOn = false;
    GameState.save(getApplicationContext());
  }

  /**
   * Only sets internalNavigation and finishes. No activity is started, so whichever activity lies
   * beneath in the task shows again.
   */
  public void back() {
    GameState.internalNavigation = true;
    finish();
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View v) {
    int id = v.getId();
    // Button ids come from the same ResourceIdsPrimary getters that onCreate uses to find the
    // buttons, so these comparisons match the registered views. The back button is the only one
    // resolved by name.
    if (id == ResourceIdsPrimary.getResIdMusicOnButton()) {
      turnOnMusic();
    } else if (id == ResourceIdsPrimary.getResIdMusicOffButton()) {
      turnOffMusic();
    } else if (id == ResourceIdsPrimary.getResIdModeOneButton()) {
      selectModeOne();
    } else if (id == ResourceIdsPrimary.getResIdModeTwoButton()) {
      selectModeTwo();
    } else if (id == ResourceIdsPrimary.getResIdEffectOnButton()) {
      this.effectOnButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
      this.effectOnIndicator.setBackgroundResource(ResourceLookup.resolveResId("d327", "t1"));
      this.effectOffButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
      this.effectOffIndicator.setBackgroundResource(ResourceLookup.resolveResId("d324", "t1"));
      // Posted to the decor view, so VibrateRunnable runs on the UI thread after this click
      // handler returns. It is posted only on an explicit click, not when onCreate restores the
      // stored setting.
      getWindow().getDecorView().post(new VibrateRunnable(this));
      GameState.effectsOn = true;
      GameState.save(getApplicationContext());
    } else if (id == ResourceIdsPrimary.getResIdEffectOffButton()) {
      turnOffEffects();
    } else if (id == ResourceLookup.resolveResId("d700", "t0")) {
      back();
    }
  }

  @Override // android.app.Activity
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(ResourceLookup.resolveResId("d407", "t3"));
    // Indicators are resolved in the app's own package through App.instance, while buttons use the
    // ResourceIdsPrimary getters.
    this.musicOnIndicator =
        findViewById(
            ResourceLookup.resolveResIdInPackage(
                "d688", "t0", App.instance.getPackageName()));
    this.musicOffIndicator =
        findViewById(
            ResourceLookup.resolveResIdInPackage(
                "d690", "t0", App.instance.getPackageName()));
    this.musicOnButton = findViewById(ResourceIdsPrimary.getResIdMusicOnButton());
    this.musicOffButton = findViewById(ResourceIdsPrimary.getResIdMusicOffButton());
    // Applying the stored value here also saves GameState and, when music is on, starts the menu
    // track.
    if (GameState.musicOn) {
      turnOnMusic();
    } else {
      turnOffMusic();
    }
    this.musicOnButton.setOnClickListener(this);
    this.musicOffButton.setOnClickListener(this);
    this.modeOneIndicator =
        findViewById(
            ResourceLookup.resolveResIdInPackage(
                "d692", "t0", App.instance.getPackageName()));
    this.modeOneButton = findViewById(ResourceIdsPrimary.getResIdModeOneButton());
    this.modeTwoIndicator =
        findViewById(
            ResourceLookup.resolveResIdInPackage(
                "d694", "t0", App.instance.getPackageName()));
    this.modeTwoButton = findViewById(ResourceIdsPrimary.getResIdModeTwoButton());
    // Any value other than 0 displays as the second mode and is re-saved as 1; for example, a
    // stored 2 becomes 1.
    if (GameState.controlMode == 0) {
      selectModeOne();
    } else {
      selectModeTwo();
    }
    this.modeOneButton.setOnClickListener(this);
    this.modeTwoButton.setOnClickListener(this);
    this.effectOnIndicator =
        findViewById(
            ResourceLookup.resolveResIdInPackage(
                "d697", "t0", App.instance.getPackageName()));
    this.effectOffIndicator =
        findViewById(
            ResourceLookup.resolveResIdInPackage(
                "d699", "t0", App.instance.getPackageName()));
    this.effectOnButton = findViewById(ResourceIdsPrimary.getResIdEffectOnButton());
    this.effectOffButton = findViewById(ResourceIdsPrimary.getResIdEffectOffButton());
    // Same steps as the effect-on click, except that VibrateRunnable is not posted.
    if (GameState.effectsOn) {
      this.effectOnButton.setBackgroundResource(ResourceLookup.resolveResId("d320", "t1"));
      this.effectOnIndicator.setBackgroundResource(ResourceLookup.resolveResId("d327", "t1"));
      this.effectOffButton.setBackgroundResource(ResourceLookup.resolveResId("d321", "t1"));
      this.effectOffIndicator.setBackgroundResource(ResourceLookup.resolveResId("d324", "t1"));
      GameState.effectsOn = true;
      GameState.save(getApplicationContext());
    } else {
      turnOffEffects();
    }
    this.effectOnButton.setOnClickListener(this);
    this.effectOffButton.setOnClickListener(this);
    this.backButton = findViewById(ResourceLookup.resolveResId("d700", "t0"));
    this.backButton.setOnClickListener(this);
  }

  @Override // android.app.Activity
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override // android.app.Activity
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      back();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override // android.app.Activity
  protected void onPause() {
    // internalNavigation is true when this screen is left through back(), so music keeps playing
    // into the previous screen. Otherwise the player is paused.
    if (!GameState.internalNavigation) {
      AudioPlayer.getInstance().pause();
    }
    AnalyticsHelper.onPause(this);
    super.onPause();
  }

  @Override // android.app.Activity
  protected void onResume() {
    AnalyticsHelper.onResume(this);
    super.onResume();
  }
}
