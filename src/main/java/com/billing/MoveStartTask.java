package com.billing;

final class MoveStartTask implements FinishCallback {
	final RaceFinishController controller;
	private final int index;

	MoveStartTask(RaceFinishController controller2, int i) {
		controller = controller2;
		index = i;
	}

	@Override
	public final void onFinish() {
		// Stops this opponent once its 1500 ms deceleration has ended.
		controller.opponentMoves[index].disable();
	}
}
