/*
 * Runnable posted to the host's handler that toasts a lap's time, showing lap n with
 * getCircleTime(n - 1); for example, lap 2 reads index 1. It reads the lap when it runs, not when
 * it is posted.
 */
package com.billing;

import android.widget.Toast;

final class RoundScoreToast implements Runnable {
	final RankTracker host;

	RoundScoreToast(RankTracker host) {
		this.host = host;
	}

	@Override
	public final void run() {
		int currentRound = host.scoreModel.getCircle();
		Toast.makeText(
				host.getHost().getContext(),
				"第" + currentRound + "圈成绩： "
						+ RaceController.formatTime(host.scoreModel.getCircleTime(currentRound - 1)),
				Toast.LENGTH_LONG).show();
	}
}
