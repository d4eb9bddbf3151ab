package com.billing;

final class MoveStartTask implements FinishCallback {
	final RaceController2 controller;
	private final int index;

	MoveStartTask(RaceController2 controller2, int i) {
		controller = controller2;
		index = i;
	}

	@Override
	public final void onFinish() {
		// Stops this opponent once its 1500 ms deceleration has ended.
		controller.opponentMoves[index].disable();
	}
}
