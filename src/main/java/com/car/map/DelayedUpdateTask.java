package com.car.map;

/**
 * Runs later to show the unlock dialog for the given time.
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
      this.activity.showUnlockDialog(this.time);
    }
  }
