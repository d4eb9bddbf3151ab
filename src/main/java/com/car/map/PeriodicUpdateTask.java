/*
 * Countdown loop that, once a second while the activity's countingDown flag is set, posts the
 * remaining seconds computed from startTime to the countdown view. At zero it posts 0, clears the
 * current map's stage time and drops the flag, so the loop ends after one more sleep.
 */
package com.car.map;

import android.view.View;

import com.billing.GameState;
import com.billing.GameUtils;

final class PeriodicUpdateTask
  implements Runnable
{
  final MapActivity activity;
  private final long startTime;
  private final View countdownView;

  PeriodicUpdateTask(MapActivity activity, long startTime, View countdownView)
  {
    this.activity = activity;
    this.startTime = startTime;
    this.countdownView = countdownView;
  }

  @Override
  public final void run()
  {
    while (this.activity.countingDown)
    {
      long timeRemaining = MapActivity.remainingSeconds(this.startTime);
      if (timeRemaining > 0L)
      {
    	this.activity.countingDown = true;
    	MapActivity.postCountdown(this.activity, this.countdownView, timeRemaining);
      }
      else
      {
    	this.activity.countingDown = false;
    	MapActivity.postCountdown(this.activity, this.countdownView, 0L);
    	GameUtils.setStageTime(GameState.currentMapId, 0L);
      }
      try
      {
        // Blocks this thread for the whole countdown, so it must not run on the UI thread; an
        // interrupt is ignored and the loop goes on.
        Thread.sleep(1000L);
      }
      catch (InterruptedException interrupted)
      {
      }
    }
  }
}
