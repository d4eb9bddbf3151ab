package com.car.map;

/**
 * Posted to a view to show the given remaining seconds on the countdown digits.
 */
final class DelayedUpdateTask
  implements Runnable
{
    final MapActivity activity;
    private final long time;

    DelayedUpdateTask(MapActivity activity, long time)
    {
      this.activity = activity;
      this.time = time;
    }

    @Override
    public final void run()
    {
      MapActivity.showCountdown(this.activity, this.time);
    }
  }
