/*
 * Vibrates the device for 500 ms through the Activity5's Vibrator service, which needs the VIBRATE
 * permission.
 */
package com.billing;

import android.content.Context;
import android.os.Vibrator;

final class VibrateRunnable implements Runnable {
    final Activity5 activity;

    VibrateRunnable(Activity5 activity5) {
        this.activity = activity5;
    }

    @Override
    public final void run() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500L);
    }
}
