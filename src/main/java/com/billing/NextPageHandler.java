/*
 * Steps the gallery forward: each positive msg.what shows the next page and reposts msg.what minus
 * 1 after 100 ms, so 3 moves three pages; zero clears manualSwitch.
 */
package com.billing;

import android.os.Handler;
import android.os.Message;

final class NextPageHandler extends Handler {
  final Activity2 activity;

  NextPageHandler(Activity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what > 0) {
      activity.gallery.setForward(true);
      activity.gallery.showNext();
      activity.nextPageHandler.sendEmptyMessageDelayed(msg.what - 1, 100L);
    } else {
      activity.manualSwitch = false;
    }
    super.handleMessage(msg);
  }
}
