package com.billing;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.car.ui.GameActivity;

/**
 * The count-down before a race: 3, 2, 1, GO, a second each, then the race starts. Its thread waits
 * on the BannerView class while the race screen is paused; the screen wakes it on its return.
 */
public final class BannerView extends TextView implements Runnable {

    public BannerView(final Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
        setTextColor(Color.YELLOW);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 64.0f);
        // The thread starts in the constructor, so the count-down begins as soon as the view is
        // built.
        new Thread(this, "RaceCountdown").start();
    }

    @Override
    public final void run() {
        final String[] steps = { "3", "2", "1", "GO!" };
        for (final String step : steps) {
            // Checked before each step, so a pause holds the number currently shown.
            waitWhilePaused();
            // Posted, because only the UI thread may change the view's text.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(step);
                }
            });
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt ends the count-down and leaves the banner showing.
                return;
            }
        }
        // A pause during the GO second holds the hide until the screen resumes.
        waitWhilePaused();
        post(new HideViewRunnable(this));
    }

    private static void waitWhilePaused() {
        // The lock is the class object, so waking this thread needs notify on BannerView.class.
        synchronized (BannerView.class) {
            while (GameActivity.paused) {
                try {
                    BannerView.class.wait();
                } catch (InterruptedException e) {
                    // An interrupt returns at once, even while the screen is still paused.
                    return;
                }
            }
        }
    }
}
