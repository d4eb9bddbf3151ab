/*
 * Callback given to the player's deceleration; when it fires, the shared RaceWorld is put into the
 * FINISH race state.
 */
package com.billing;

final class FinishListener implements FinishCallback {
	final RaceFinishController controller;

	FinishListener(RaceFinishController controller2) {
		controller = controller2;
	}

	@Override
	public final void onFinish() {
		Log2.flush();
		controller.world.setRaceState(RaceState.FINISH);
	}
}
