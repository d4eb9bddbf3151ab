package com.billing;

import android.os.Handler;
import android.os.Message;

final class PrevPageHandler extends Handler {
  final Activity2 activity;

  PrevPageHandler(Activity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what > 0) {
      activity.gallery.setForward(false);
      activity.gallery.showPrevious();
      // A step count is passed through msg.what. Each step shows one page and schedules the next
      // step 100 ms later, with the count lowered by 1, until 0 clears manualSwitch. The next step
      // is sent to prevPageHandler.
      activity.prevPageHandler.sendEmptyMessageDelayed(msg.what - 1, 100L);
    } else {
      activity.manualSwitch = false;
    }
    super.handleMessage(msg);
  }
}
