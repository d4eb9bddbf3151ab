/*
 * Payment callback that, on a result, sets the global RaceGame.paused flag and then has the map
 * activity open the game.
 */
package com.car.map;

import com.billing.PayCallback;
import com.billing.RaceGame;

final class FlagAndRefreshCallback extends PayCallback
{
  final MapActivity activity;

  FlagAndRefreshCallback(MapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult()
  {
    RaceGame.paused = true;
    this.activity.openGame();
  }
}
