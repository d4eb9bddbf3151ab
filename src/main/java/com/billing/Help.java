/*
 * Help screen whose layout is resolved in the app's package. The hardware back key is ignored, and
 * back(View) sets GameState.internalNavigation before finishing so onPause leaves the AudioPlayer
 * running.
 */
package com.billing;

import android.os.Bundle;
import android.view.View;

import com.car.ui.BaseActivity;
import com.game.App;

public class Help extends BaseActivity {
  @Override
  public void onBackPressed() {}

  public void back(View view) {
    GameState.internalNavigation = true;
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(
        ResourceLookup.resolveResIdInPackage("d395", "t3", App.instance.getPackageName()));
  }

  @Override
  protected void onPause() {
    Log2.flush();
    if (!GameState.internalNavigation) {
      AudioPlayer.getInstance().pause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    Log2.flush();
    super.onResume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // On regaining focus, resumes music if it is not playing and clears internalNavigation, so a
    // later onPause from leaving the app pauses music again.
    if (hasFocus) {
      if (!AudioPlayer.getInstance().isPlaying()) {
        AudioPlayer.getInstance().resume();
      }
      GameState.internalNavigation = false;
    }
    super.onWindowFocusChanged(hasFocus);
  }
}
